import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class AppImpuestoVen extends Applet {
	private static String sFechaServer = "";//Fecha del Server 
	private int iMaxConceptos = 0;
	private TextField txtRfc = new TextField();
	private TextField txtNomCompleto = new TextField();
	private TextField txtPaterno = new TextField();
	private TextField txtMaterno = new TextField();
	private TextField txtNombre = new TextField();
	private TextField txtRfc2 = new TextField();
	private TextField txtFecha = new TextField();
	private TextField txtCarg = new TextField();
	private TextField txtApp = new TextField();
	private TextField txtPagoIndebido = new TextField();
	private TextField txtFav = new TextField();
	private TextField txtMon = new TextField();
	private TextField txtNet = new TextField();
	private TextField txtCar = new TextField();
	private TextField txtConParcialidad = new TextField();
	private TextField txtSinParcialidad =  new TextField();
	private Choice chImp = new Choice();
	private Choice chImpBase = new Choice();
	private Choice chPer = new Choice();
	private Choice chTipo = new Choice();
	private Choice chEje = new Choice();
	private Choice chCar = new Choice();
	private Choice chApp = new Choice();
	private Checkbox chkM = new Checkbox("Mensual",cbg,true);
	private Checkbox chkB = new Checkbox("Bimestral",cbg,false);
	private Checkbox chkT = new Checkbox("Trimestral",cbg,false);
	private Checkbox chkC = new Checkbox("Cuatrimestral",cbg,false);
	private Checkbox chkS = new Checkbox("Semestral",cbg,false);
	private Checkbox chkLiq = new Checkbox();
	private Checkbox chkEjeDos = new Checkbox();
	private Label lblRfc = new Label();
	private Label lblNomCompleto = new Label();
	private Label lblPaterno = new Label();
	private Label lblMaterno = new Label();
	private Label lblNom = new Label();
	private Label lblRfc2 = new Label();
	private Label lblFecha = new Label();
	private Label lblApp = new Label();
	private Label lblExc = new Label();
	private Label lblFav = new Label();	
	private Label lblMon = new Label();
	private Label lblNet = new Label();
	private Label lblCar = new Label();
	private Label lblCarg = new Label();
	private Label lblImp = new Label();
	private Label lblEje = new Label();
	private Label lblPeriodo = new Label();
	private Label lblTotEfecPag = new Label();
	private Label lblImporte = new Label();
	private Label lblTipo = new Label();
	private Label lblDetalle = new Label();
	private Label lblSuprCargoAbono = new Label();
	private Label lblVersion = new Label();
	private Label lblConParcialidad = new Label();
	private Label lblSinParcialidad = new Label();
	private Button btAceptar = new Button(); 
	private Button btBorraTodo = new Button();
	private Button btBorraDatos = new Button();
	private Button btRfc = new Button();
	private List lstDatos = new ListaDatos(this);
	private List lstCargoAbono = new List();
	private DecimalFormat decimalFormat = new DecimalFormat();
	private DecimalFormatSymbols dfs;

	static class cComp_Mouse extends MouseAdapter {
		Component cObjeto;
		private final AppImpuestoVen owner;

		cComp_Mouse(AppImpuestoVen ven, Component c) {
			owner = ven;
			cObjeto = c;
		}

		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				e.consume();
				return;
			}
		}

		public void mousePressed(MouseEvent e) {
			owner.oFocusC = cObjeto;
			String sVal = owner.txtFecha.getText().trim();
			if (sVal.length() > 0 && owner.oFocusC != owner.txtFecha)
			{
				if (!owner.validaRangoFecha(sVal, true))
					e.consume();
				return;
			}
			else
				owner.oFocusC = null;

		}
	}/*	
	 cComp_Mouse
	 */


	static class cFocusRFC extends FocusAdapter {

		TextField tf;
		private final AppImpuestoVen owner;

		cFocusRFC(AppImpuestoVen ven, TextField txt) {
			owner = ven;
			tf = txt;
		}

		public void focusLost(FocusEvent fe) {
			tf.setText(tf.getText().trim().toUpperCase());
		}

		public void focusGained(FocusEvent fe ) {
			if (owner.bAlert) {
				return;
			}
		}

	}/*
	 cFocusRFC
	 */

	static class cFocusChoice extends  FocusAdapter{

		private final AppImpuestoVen owner;

		cFocusChoice(AppImpuestoVen ven) {
			owner = ven;
		}

		public void focusGained(FocusEvent fe ) {
			if (owner.bAlert) {
				return;
			}
		}

		public void focusLost (FocusEvent fe) 
		{
		}

	}

	private void mInit() throws Exception {
		Panel izq,cen,der,inf;
		//Rutina que inicia los objetos de la interface
		dfs = decimalFormat.getDecimalFormatSymbols();
		dfs.setGroupingSeparator(',');
		decimalFormat = new DecimalFormat("#,###", dfs);
		decimalFormat.setGroupingSize(3);
		sFechaServer = getParameter("FechaServer");
		try {
			iMaxConceptos = Integer.valueOf(getParameter("MaxConceptos")).intValue();
		}
		catch (NumberFormatException nfe) {
			iMaxConceptos = 5;
		}

		cargaArreglos();
		setBackground(Color.white);
		GridBagLayout gbl = new GridBagLayout(); /*Principal*/
		GridBagLayout gblDer = new GridBagLayout(); /*Datos del impuesto*/
		GridBagConstraints gbc = new GridBagConstraints(); /*Propiedades de la interface*/
		this.setLayout(new BorderLayout());
		izq = new Panel(new FlowLayout());
		cen = new Panel(gbl);
		der = new Panel(new BorderLayout());
		inf = new Panel(gblDer);
		lstCargoAbono.setFont(new Font("Monospaced", Font.PLAIN, 12));
		lstDatos.setFont(new Font("Monospaced", Font.PLAIN, 12));
		chkM.setBackground(Color.white);
		chkB.setBackground(Color.white);
		chkT.setBackground(Color.white);
		chkC.setBackground(Color.white);
		chkS.setBackground(Color.white);
		chkLiq.setBackground(Color.white);
		chkLiq.setEnabled(false);
		chkLiq.setLabel("En Liquidaci\u00f3n");
		chkEjeDos.setBackground(Color.white);
		chkEjeDos.setLabel("2\u00ba Ejercicio");
		txtRfc.setColumns(13);
		txtRfc2.setColumns(13);
		txtFecha.setColumns(10);
		txtFecha.setBackground(new Color(165,165,165));
		txtPagoIndebido.setColumns(14);
		txtFav.setColumns(14);
		txtPagoIndebido.setEnabled(false);
		txtPagoIndebido.setBackground(new Color(165,165,165));
		txtFav.setBackground(Color.white);
		txtFav.setEnabled(false);
		txtMon.setBackground(new Color(165,165,165));
		txtNet.setBackground(Color.lightGray);
		txtNet.setEditable(false);
		txtNet.setEnabled(false);
		txtConParcialidad.setEnabled(false);
		txtConParcialidad.setBackground(new Color(165,165,165));
		txtSinParcialidad.setEnabled(false);
		txtSinParcialidad.setBackground(new Color(165,165,165));
		lblCarg.setText("Cargos Adicionales:");
		lblApp.setText("Aplicaciones:");
		lblExc.setText("Cantidad a favor:");
		lblImp.setText("Impuesto:");
		lblFav.setText("Impuesto a favor:");
		lblMon.setText("Monto pagado con Anterioridad:");
		lblNet.setText("Cantidad a pagar:");
		lblCar.setText("Impuesto a Cargo:");
		lblEje.setText("Ejercicio:");
		lblPeriodo.setText("Per\u00edodo:");
		lblRfc.setText("RFC:");
		lblNomCompleto.setText("Nombre:");
		lblTotEfecPag.setText("  Total efectivamente pagado:");
		lblImporte.setAlignment(Label.RIGHT);
		lblTipo.setText("Tipo de Pago:");
		lblPaterno.setText("A. Paterno:");
		lblMaterno.setText("A. Materno:");
		lblNom.setText("Nombre:");
		lblRfc2.setText("Confirma RFC:");
		lblDetalle.setText("Detalle:");
		lblVersion.setText("                  Ver. 2.2  20040303 (Provisionales-V)");
		lblFecha.setText("(dd/mm/aaaa)");
		lblSuprCargoAbono.setText("Presionar tecla \"Supr\" para eliminar dato...");
		lblSuprCargoAbono.setForeground(Color.red);
		lblConParcialidad.setText("Importe de la 1ra. Parcialidad:");
		lblSinParcialidad.setText("Importe sin la 1ra. Parcialidad:");
		btAceptar.setLabel("Aceptar Concepto");
		btBorraTodo.setLabel("Borrar Todo");
		btBorraTodo.setEnabled(false);
		btBorraDatos.setLabel("  Borrar Concepto  ");
		btBorraDatos.setEnabled(false);
		btRfc.setLabel("Continuar");
		izq.add(lblRfc); /*RFC*/
		izq.add(txtRfc);
		izq.add(lblRfc2);
		izq.add(txtRfc2);
		izq.add(btRfc);
		izq.add(lblVersion);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(1,1,1,1);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbl.setConstraints(lblPaterno,gbc);
		cen.add(lblPaterno);
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(txtPaterno,gbc);
		cen.add(txtPaterno);
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbl.setConstraints(lblMaterno,gbc);
		cen.add(lblMaterno);
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(txtMaterno,gbc);
		cen.add(txtMaterno);
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		gbl.setConstraints(lblNom,gbc);
		cen.add(lblNom);
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(txtNombre,gbc);
		cen.add(txtNombre);

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbl.setConstraints(lblNomCompleto,gbc);
		cen.add(lblNomCompleto);
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(txtNomCompleto,gbc);
		cen.add(txtNomCompleto);
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(lblImp,gbc);
		cen.add(lblImp);
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(chImpBase,gbc);
		cen.add(chImpBase);
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(chImp,gbc);
		cen.add(chImp);
		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.gridwidth = 1;
		gbl.setConstraints(chkM,gbc);
		cen.add(chkM);
		gbc.gridy = 7;
		gbl.setConstraints(chkB,gbc);
		cen.add(chkB);
		gbc.gridy = 8;
		gbl.setConstraints(chkT,gbc);
		cen.add(chkT);
		gbc.gridy = 9;
		gbl.setConstraints(chkC,gbc);
		cen.add(chkC);
		gbc.gridy = 10;
		gbl.setConstraints(chkS,gbc);
		cen.add(chkS);
		gbc.gridx = 1;
		gbc.gridy = 8;
		gbc.gridwidth = 1;
		gbl.setConstraints(chkEjeDos,gbc);
		cen.add(chkEjeDos);
		gbc.gridy = 10;
		gbc.gridx = 1;
		gbc.gridwidth = 1;
		gbl.setConstraints(chkLiq,gbc);
		cen.add(chkLiq);
		gbc.gridx = 2;
		gbc.gridy = 6;
		gbc.gridwidth = 1;
		gbl.setConstraints(lblPeriodo,gbc);
		cen.add(lblPeriodo);
		gbc.gridx = 2;
		gbc.gridy = 7;
		gbc.gridwidth = 2;
		gbl.setConstraints(chPer,gbc);
		cen.add(chPer);
		gbc.gridx = 2;
		gbc.gridy = 8;
		gbc.gridwidth = 1;
		gbl.setConstraints(lblEje,gbc);
		cen.add(lblEje);
		gbc.gridx = 2;
		gbc.gridy = 9;
		gbc.gridwidth = 2;
		gbl.setConstraints(chEje,gbc);
		cen.add(chEje);
		gbc.gridx = 0;
		gbc.gridy = 11;
		gbc.gridwidth = 1;
		gbl.setConstraints(lblTipo,gbc);
		cen.add(lblTipo);
		gbc.gridx = 1;
		gbc.gridy = 11;
		gbc.gridwidth = 1;
		gbl.setConstraints(chTipo,gbc);
		cen.add(chTipo);
		gbc.gridx = 2;
		gbc.gridy = 11;
		gbc.gridwidth = 2;
		gbl.setConstraints(lblFav,gbc);
		cen.add(lblFav);
		gbc.gridy = 12;
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbl.setConstraints(lblCar,gbc);
		cen.add(lblCar);
		gbc.gridy = 12;
		gbc.gridx = 1;
		gbc.gridwidth = 1;
		gbl.setConstraints(txtCar,gbc);
		cen.add(txtCar);
		gbc.gridx = 2;
		gbc.gridy = 12;
		gbc.gridwidth = 2;
		gbl.setConstraints(txtFav,gbc);
		cen.add(txtFav);
		gbc.gridx = 0;
		gbc.gridy = 13;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(lblCarg,gbc);
		cen.add(lblCarg);
		gbc.gridx = 0;
		gbc.gridy = 14;
		gbc.gridwidth = 2;
		gbl.setConstraints(chCar,gbc);
		cen.add(chCar);
		gbc.gridx = 2;
		gbc.gridy = 14;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(txtCarg,gbc);
		cen.add(txtCarg);
		gbc.gridx = 0;
		gbc.gridy = 15;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(lblApp,gbc);
		cen.add(lblApp);
		gbc.gridx = 0;
		gbc.gridy = 16;
		gbc.gridwidth = 2;
		gbl.setConstraints(chApp,gbc);
		cen.add(chApp);
		gbc.gridx = 2;
		gbc.gridy = 16;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(txtApp,gbc);
		cen.add(txtApp);

		gbc.gridx = 0;
		gbc.gridy = 17;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbl.setConstraints(lblSuprCargoAbono,gbc);
		cen.add(lblSuprCargoAbono);

		gbc.gridx = 0;
		gbc.gridy = 18;
		gbc.gridwidth = 4;
		gbl.setConstraints(lstCargoAbono,gbc);
		cen.add(lstCargoAbono);



		der.add("North",lblDetalle);
		der.add("Center",lstDatos);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(1,1,1,1);
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gblDer.setConstraints(lblExc,gbc);
		inf.add(lblExc);
		gbc.gridx = 1;
		gblDer.setConstraints(txtPagoIndebido,gbc);
		inf.add(txtPagoIndebido);

		gbc.gridx = 2;
		gblDer.setConstraints(lblFecha,gbc);
		inf.add(lblFecha);
		gbc.gridx = 3;
		gbc.anchor = GridBagConstraints.WEST;
		gblDer.setConstraints(lblTotEfecPag,gbc);
		inf.add(lblTotEfecPag);
		gbc.gridx = 4;
		gbc.anchor = GridBagConstraints.EAST;
		gblDer.setConstraints(lblImporte,gbc);
		inf.add(lblImporte);

		gbc.gridwidth = 1;
		gbc.gridy = 1;
		gbc.gridx = 0;
		gblDer.setConstraints(lblMon,gbc);
		inf.add(lblMon);
		gbc.gridx = 1; 
		gblDer.setConstraints(txtMon,gbc);
		inf.add(txtMon);
		gbc.gridx = 2; 
		gblDer.setConstraints(txtFecha,gbc);
		inf.add(txtFecha);
		gbc.gridx = 4;
		gblDer.setConstraints(btBorraDatos,gbc);
		inf.add(btBorraDatos);

		gbc.gridwidth = 1;
		gbc.gridy = 2;
		gbc.gridx = 0;
		gblDer.setConstraints(lblConParcialidad,gbc);
		inf.add(lblConParcialidad);
		gbc.gridx = 1;
		gblDer.setConstraints(txtConParcialidad,gbc);
		inf.add(txtConParcialidad);

		gbc.gridy = 3;
		gbc.gridx = 0;
		gblDer.setConstraints(lblSinParcialidad,gbc);
		inf.add(lblSinParcialidad);
		gbc.gridx = 1;
		gblDer.setConstraints(txtSinParcialidad,gbc);
		inf.add(txtSinParcialidad);


		gbc.gridy = 4;
		gbc.gridx = 0;
		gblDer.setConstraints(lblNet,gbc);
		inf.add(lblNet);

		gbc.gridx = 1;
		gblDer.setConstraints(txtNet,gbc);
		inf.add(txtNet);

		gbc.gridx = 3;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gblDer.setConstraints(btAceptar,gbc);
		inf.add(btAceptar);
		gbc.gridx = 4;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.EAST;
		gblDer.setConstraints(btBorraTodo,gbc);
		inf.add(btBorraTodo);

		this.add("North",izq);
		this.add("West",cen);
		this.add("East",der);
		this.add("South",inf);



		/*
  Listener principales
		 */
		chImp.addItemListener(new cManejaChecks(1));
		chImpBase.addItemListener(new cManejaChecks(3));
		chTipo.addItemListener(new cManejaChecks(2));
		chEje.addItemListener(new cManejaChecks(4));

		chkM.addItemListener(new cManejaChecks(chkM, "MM"));
		chkB.addItemListener(new cManejaChecks(chkB, "BB"));
		chkT.addItemListener(new cManejaChecks(chkT, "TT"));
		chkC.addItemListener(new cManejaChecks(chkC, "CC"));
		chkS.addItemListener(new cManejaChecks(chkS, "SA"));
		chkLiq.addItemListener(new cManejaChecks(chkLiq, "SB"));
		chkEjeDos.addItemListener(new cManejaChecks(chkEjeDos, "TT"));
		/*
  Listener de Mouse
		 */
		chImp.addMouseListener(new cComp_Mouse(this, chImp));
		chImpBase.addMouseListener(new cComp_Mouse(this, chImpBase));
		chTipo.addMouseListener(new cComp_Mouse(this, chTipo));
		chCar.addMouseListener(new cComp_Mouse(this, chCar));
		chApp.addMouseListener(new cComp_Mouse(this, chApp));
		chPer.addMouseListener(new cComp_Mouse(this, chPer));
		chEje.addMouseListener(new cComp_Mouse(this, chEje));
		chkM.addMouseListener(new cComp_Mouse(this, chkM));
		chkB.addMouseListener(new cComp_Mouse(this, chkB));
		chkT.addMouseListener(new cComp_Mouse(this, chkT));
		chkC.addMouseListener(new cComp_Mouse(this, chkC));
		chkS.addMouseListener(new cComp_Mouse(this, chkS));
		chkLiq.addMouseListener(new cComp_Mouse(this, chkLiq));
		chkEjeDos.addMouseListener(new cComp_Mouse(this, chkEjeDos));
		txtApp.addMouseListener(new cComp_Mouse(this, txtApp));
		txtCarg.addMouseListener(new cComp_Mouse(this, txtCarg));
		txtMon.addMouseListener(new cComp_Mouse(this, txtMon));
		txtCar.addMouseListener(new cComp_Mouse(this, txtCar));
		txtNombre.addMouseListener(new cComp_Mouse(this, txtNombre));
		txtPaterno.addMouseListener(new cComp_Mouse(this, txtPaterno));
		txtMaterno.addMouseListener(new cComp_Mouse(this, txtMaterno));
		txtNomCompleto.addMouseListener(new cComp_Mouse(this, txtNomCompleto));
		txtFecha.addMouseListener(new cComp_Mouse(this, txtFecha));
		txtFav.addMouseListener(new cComp_Mouse(this, txtFav));
		txtSinParcialidad.addMouseListener(new cComp_Mouse(this, txtSinParcialidad));
		txtConParcialidad.addMouseListener(new cComp_Mouse(this, txtConParcialidad));
		txtRfc.addMouseListener(new cComp_Mouse(this, txtRfc));
		txtRfc2.addMouseListener(new cComp_Mouse(this, txtRfc2));

		/*
  Listener focus
		 */
		chImp.addFocusListener(new cFocusChoice(this));
		chImpBase.addFocusListener(new cFocusChoice(this));
		chTipo.addFocusListener(new cFocusChoice(this));
		chCar.addFocusListener(new cFocusChoice(this));
		chApp.addFocusListener(new cFocusChoice(this));
		chPer.addFocusListener(new cFocusChoice(this));
		chEje.addFocusListener(new cFocusChoice(this));
		chkM.addFocusListener(new cFocusChoice(this));
		chkB.addFocusListener(new cFocusChoice(this));
		chkT.addFocusListener(new cFocusChoice(this));
		chkC.addFocusListener(new cFocusChoice(this));
		chkS.addFocusListener(new cFocusChoice(this));
		chkLiq.addFocusListener(new cFocusChoice(this));
		chkEjeDos.addFocusListener(new cFocusChoice(this));
		txtApp.addFocusListener(new cMovimiento(txtApp));
		txtApp.addKeyListener(new cGral_ManejaTeclas(txtApp));
		txtCarg.addFocusListener(new cMovimiento(txtCarg));
		txtCarg.addKeyListener(new cGral_ManejaTeclas(txtCarg));
		txtFav.addFocusListener(new cMovimiento(txtFav));
		txtFav.addTextListener(new cGral_Suma(txtFav));
		txtFav.addKeyListener(new cGral_ManejaTeclas(txtFav));
		txtMon.addFocusListener(new cMovimiento(txtMon));
		txtMon.addTextListener(new cGral_Suma(txtMon));
		txtMon.addKeyListener(new cGral_ManejaTeclas(txtMon));
		txtSinParcialidad.addKeyListener(new cGral_ManejaTeclas(txtSinParcialidad));
		txtConParcialidad.addKeyListener(new cGral_ManejaTeclas(txtConParcialidad));
		txtConParcialidad.addFocusListener(new cMovimiento(txtConParcialidad));
		txtCar.addKeyListener(new cGral_ManejaTeclas(txtCar));
		txtCar.addFocusListener(new cMovimiento(txtCar));
		txtCar.addTextListener(new cGral_Suma(txtCar));

		txtRfc.addFocusListener(new cFocusRFC(this, txtRfc));
		txtRfc.addKeyListener(new cGral_ManejaTeclas(txtRfc));
		txtRfc2.addFocusListener(new cFocusRFC(this, txtRfc2));
		txtRfc2.addKeyListener(new cGral_ManejaTeclas(txtRfc2));
		txtNombre.addKeyListener(new cGral_ManejaTeclas(txtNombre));
		txtNombre.addFocusListener(new cFocusRFC(this, txtNombre));
		txtPaterno.addKeyListener(new cGral_ManejaTeclas(txtPaterno));
		txtPaterno.addFocusListener(new cFocusRFC(this, txtPaterno));
		txtMaterno.addKeyListener(new cGral_ManejaTeclas(txtMaterno));
		txtMaterno.addFocusListener(new cFocusRFC(this, txtMaterno));
		txtNomCompleto.addKeyListener(new cGral_ManejaTeclas(txtNomCompleto));
		txtNomCompleto.addFocusListener(new cFocusRFC(this, txtNomCompleto));
		txtFecha.addKeyListener(new cGral_ManejaTeclas(txtFecha));
		txtFecha.addFocusListener(new cMovimiento(txtFecha));
		btAceptar.addActionListener(new cManejadorBotones());
		btBorraTodo.addActionListener(new cManejadorBotones());
		btBorraDatos.addActionListener(new cManejadorBotones());
		btRfc.addActionListener(new cManejadorBotones());
		lstCargoAbono.addFocusListener(new cFocusCargoAbono());
		lstCargoAbono.addKeyListener(new cKeyListenerCargoAbono(this));
		lstDatos.addItemListener(new cItemListenerDatos());
		lstCargoAbono.addMouseListener(new cComp_Mouse(this, lstCargoAbono));
		lstDatos.addMouseListener(new cComp_Mouse(this, lstDatos));
		populaEjercicio("MM");
		deshabilitaCampos();
		deshabilitaPeriodos();
		estadoInicial(false);
		txtRfc.requestFocus();
	}
}/*
 AppImpuestoVen
 */
