import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.StringTokenizer;
import java.util.Vector;

public class AppImpuestoVen extends Applet {

	private boolean bAlert = false;
	
	private Vector vCargoAbono = new Vector(10, 10);

	private TextField txtNomCompleto = new TextField();
	private TextField txtPaterno = new TextField();
	private TextField txtMaterno = new TextField();
	private TextField txtNombre = new TextField();
	private TextField txtFecha = new TextField();
	private TextField txtCarg = new TextField();
	private TextField txtApp = new TextField();
	private TextField txtPagoIndebido = new TextField();
	private TextField txtFav = new TextField();
	private TextField txtMon = new TextField();
	private TextField txtNet = new TextField();
	private TextField txtCar = new TextField();
	private TextField txtConParcialidad = new TextField();
	private TextField txtSinParcialidad = new TextField();

	private Choice chImp = new Choice();
	private Choice chImpBase = new Choice();
	private Choice chPer = new Choice();
	private Choice chTipo = new Choice();
	private Choice chEje = new Choice();
	private Choice chCar = new Choice();
	private Choice chApp = new Choice();

	// Tipo de periodo
	private Checkbox chkM = new Checkbox("Mensual", cbg, true);
	private Checkbox chkB = new Checkbox("Bimestral",cbg,false);
	private Checkbox chkT = new Checkbox("Trimestral",cbg,false);
	private Checkbox chkC = new Checkbox("Cuatrimestral",cbg,false);
	private Checkbox chkS = new Checkbox("Semestral",cbg,false);
	private Checkbox chkLiq = new Checkbox();
	
	private Checkbox chkEjeDos = new Checkbox();

	private Label lblNomCompleto = new Label();
	private Label lblPaterno = new Label();
	private Label lblMaterno = new Label();
	private Label lblNom = new Label();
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
	private Label lblVersion = new Label();
	private Label lblConParcialidad = new Label();
	private Label lblSinParcialidad = new Label();
	private Button btAceptar = new Button();
	private Button btRfc = new Button();
	private Component oFocus = null;
	private Component oFocusC = null;

	private List lstDatos = new ListaDatos(AppImpuestoVen.this);
	private List lstCargoAbono = new List();

	private DecimalFormat decimalFormat= new DecimalFormat();
	
	class itemCargoAbono {

		protected String m_cve = "";
		protected String m_desc = "";
		protected String m_choice = "";
		protected String m_monto = "";
		protected int m_orden = 0;

		protected void cargaDatos(String sCve, String sDesc, String sChoice, String sMonto, int iOrden) {
			m_cve = sCve;
			m_desc = sDesc;
			m_choice = sChoice;
			m_monto = sMonto;
			m_orden = iOrden;
		}

	}

	private void estadoInicial(boolean b) {
		txtNomCompleto.setEnabled(b);
		txtPaterno.setEnabled(b);
		txtMaterno.setEnabled(b);
		txtNombre.setEnabled(b);
		chImpBase.setEnabled(b);
		chImp.setEnabled(b);
		chPer.setEnabled(b);
		chEje.setEnabled(b);
		chkEjeDos.setEnabled(b);

		chkM.setEnabled(b);
		chkB.setEnabled(b);
		chkT.setEnabled(b);
		chkC.setEnabled(b);
		chkS.setEnabled(b);
		chkLiq.setEnabled(b);

		chTipo.setEnabled(b);
		txtCar.setEnabled(b);
		txtFav.setEnabled(b);

		chCar.setEnabled(b);
		txtCarg.setEnabled(b);

		chApp.setEnabled(b);
		txtApp.setEnabled(b);

		txtMon.setEnabled(b);
		txtFecha.setEnabled(b);
		
		txtConParcialidad.setEnabled(b);
		
		btAceptar.setEnabled(b);

		lblNomCompleto.setEnabled(b);
		lblPaterno.setEnabled(b);
		lblMaterno.setEnabled(b);
		lblNom.setEnabled(b);
		lblCar.setEnabled(b);
		lblImp.setEnabled(b);
		lblCarg.setEnabled(b);
		lblApp.setEnabled(b);

		lblTotEfecPag.setEnabled(b);
		lblTipo.setEnabled(b);
		lblFav.setEnabled(b);

		lblExc.setEnabled(b);
		lblMon.setEnabled(b);
		lblNet.setEnabled(b);
		lblFecha.setEnabled(b);
		lblDetalle.setEnabled(b);
		lblVersion.setEnabled(b);
		
		lblEje.setEnabled(b);
		lblPeriodo.setEnabled(b);
		lblImporte.setEnabled(b);
		
		lblSinParcialidad.setEnabled(b);
		lblConParcialidad.setEnabled(b);
		
		lstCargoAbono.setEnabled(b);
		lstDatos.setEnabled(b);

		btRfc.setEnabled(!b);

		oFocus = null;
		oFocusC = null;
	}

	// Calcula el mayor numero de caracteres de una lista
	private int calculaLargo() {
		String tmpText;
		int iLargo = 0;

		tmpText = "";
		if (!txtCar.getText().trim().equals("")) {
			// Si hubo texto entonces calculo su largo.
			tmpText = lblCar.getText();
			if (tmpText.length() > iLargo)
				iLargo = tmpText.length();
		}
		
		if (!txtFav.getText().trim().equals("")) {
			// Si hubo texto entonces calculo su largo.
			tmpText = lblFav.getText();
			if (tmpText.length() > iLargo)
				iLargo = tmpText.length();
		}
		
		tmpText = "";
		int i;
		for (i = 0; i < vCargoAbono.size(); i++) {
			tmpText = ((itemCargoAbono) vCargoAbono.elementAt(i)).m_desc;
			if (tmpText.length() > iLargo)
				iLargo = tmpText.length();
		}

		tmpText = "Cantidad a Cargo:";
		if (tmpText.length() > iLargo)
			iLargo = tmpText.length();

		if (chTipo.getSelectedIndex() == 1
				&& (txtMon.getText().equals("") || txtMon.getText().equals("0"))
				|| chTipo.getSelectedIndex() == 2 && txtMon.getText().equals("0")) {
			tmpText = lblMon.getText();
			if (tmpText.length() > iLargo)
				iLargo = tmpText.length();
		} else {
			if (!txtMon.getText().equals("") && !txtMon.getText().equals("0")) {
				tmpText = lblMon.getText();
				if (tmpText.length() > iLargo)
					iLargo = tmpText.length();
			}
		}

		if (!txtPagoIndebido.getText().equals("")
				&& !txtPagoIndebido.getText().equals("0")) {
			tmpText = lblExc.getText();
			if (tmpText.length() > iLargo)
				iLargo = tmpText.length();
		}

		tmpText = lblNet.getText();
		if (tmpText.length() > iLargo)
			iLargo = tmpText.length();

		return iLargo;
	}

	private void alert(String sTitulo, String sMsg) {

		if (bAlert)
			return; // En cuanto haya un Alert activo, no hacer nada

		bAlert = true;

		setEnabled(false); // Deshabilitar controles!

		Component oPadre = this.getParent();
		while (oPadre != null && !(oPadre instanceof Frame))
			oPadre = oPadre.getParent();

		Alert dlAlerta = new Alert(AppImpuestoVen.this,
				(Frame) oPadre, sTitulo, sMsg, "Aceptar");

		dlAlerta.setVisible(true);

		setEnabled(true); // Habilitar controles!

		bAlert = false;

		if (oFocus != null) {
			oFocus.requestFocus(); // Dar foco al control anterior,
									// si existe!
			oFocus = null;
		}
	}

	private boolean confirm(String sTitulo, String sMsg) {

		if (bAlert)
			return false;

		bAlert = true;

		// Deshabilitar controles!
		setEnabled(false);

		Component oPadre = this.getParent();
		while (oPadre != null && !(oPadre instanceof Frame))
			oPadre = oPadre.getParent();

		Alert dlConfirmar = new Alert(AppImpuestoVen.this,
				(Frame) oPadre, sTitulo, sMsg, "Aceptar", "Cancelar");

		dlConfirmar.setVisible(true); // El flujo se quedara detenido hasta que
										// el dialogo oculte.

		setEnabled(true); // Habilitar controles!

		bAlert = false;

		if (oFocusC != null) {
			oFocusC.requestFocus(); // Dar foco al control anterior,
									// si existe!
			oFocusC = null;
		}

		return dlConfirmar.getResult();
	}
	

	
	private boolean calculaConParcialidad(){
		boolean isMayInt = false;		
		long lSaldoTmp=0, lAboTmp=0,lRetTmp=0, lImpTmp=0;
		String sTmp = "0" + sinComas(txtConParcialidad.getText());
		String sAboTmp = ("0" + sinComas(txtMon.getText()));
		try {
			lAboTmp = Long.valueOf(sAboTmp.trim()).longValue();
			lImpTmp = Long.valueOf(sTmp.trim()).longValue();
			lRetTmp = totalContribuciones() - totalFormasPago();
			lSaldoTmp = lRetTmp - lAboTmp;
			if (lImpTmp>0 && lImpTmp<lSaldoTmp){
				isMayInt = true;
			}
		}catch (NumberFormatException e){
			alert("Error.", "Excepci\u00f3n al formatear un n\u00famero.\n(" + e.getMessage() + ")");
			return false;
		}
		
		return isMayInt;
	}
	
	private String calculaSinParcialidad(){
		long lSaldoTmp=0, lAboTmp=0,lRetTmp=0, lImpTmp=0;
		String sRetTmp = "0";
		String sTmp = "0";
		String sAboTmp = ("0" + sinComas(txtMon.getText()));
		String sSaldo = "";
		try {
			sTmp += sinComas(txtConParcialidad.getText());
			lAboTmp = Long.valueOf(sAboTmp.trim()).longValue();
			lImpTmp = Long.valueOf(sTmp.trim()).longValue();
			lRetTmp = totalContribuciones() - totalFormasPago();
			lSaldoTmp = lRetTmp - (lAboTmp+lImpTmp);
			if (lImpTmp>0 && lSaldoTmp>0){
			sSaldo = decimalFormat.format(lSaldoTmp);			
			}else{
				sSaldo="0";
			}
			
		}catch (NumberFormatException e){
			alert("Error.", "Excepci\u00f3n al formatear un n\u00famero.\n(" + e.getMessage() + ")");
			return "0";
		}
		
		return sinComas(sSaldo);
	}
	

	private void actualizaParcialidad(TextField txtCar){		
		
		String sTmp = "" + txtCar.getText();
		if(!sTmp.trim().equals("")){
			if (calculaConParcialidad()){
				String tmpSinPar = calculaSinParcialidad();
				
				if (Long.valueOf(tmpSinPar.trim()).longValue()>0){
					long lTmpNeto;
					lTmpNeto = Long.valueOf(tmpSinPar.trim()).longValue();
					txtSinParcialidad.setText(decimalFormat.format(lTmpNeto));
					txtNet.setText(decimalFormat.format(Long.valueOf(sinComas("0" +txtConParcialidad.getText().trim())).longValue()));
				}else{
					txtSinParcialidad.setText("");
				}
				
			}else if ((Long.valueOf(sinComas(pagoNeto())) < Long.valueOf(sinComas("0" +txtConParcialidad.getText().trim())))||
					(Long.valueOf(sinComas("0" +txtConParcialidad.getText().trim())).longValue()==0)){
				txtSinParcialidad.setText("");
				txtNet.setText(pagoNeto());
			}
			
		}else if(Long.valueOf(sinComas("0" +txtConParcialidad.getText().trim())).longValue()==0){
			txtSinParcialidad.setText("");
		}
	}


	

	static class ListaDatos extends List {
		Dimension ds;

		private final AppImpuestoVen owner;
		
		ListaDatos(AppImpuestoVen owner) {
			this.owner = owner;
			
			ds = new Dimension(350, 10);
		}

		public Dimension getPreferredSize() {
			return ds;
		}

		public Dimension preferredSize() {
			return ds;
		}
	}

	static class Alert extends Dialog implements ActionListener {

		Button button1;

		Button button2;

		boolean result; // Resultado de la pregunta hecha (verdadero si la respuesta fue Aceptar)

		private final AppImpuestoVen owner;

		// Alert para despliegue de informacion y/o aviso
		public Alert(AppImpuestoVen owner, Frame parent, String title, String text,
				String title1) {
			super(parent, title, true);

			this.owner = owner;
			button1 = null;
			button2 = null;
			result = true;

			initWindow(text, title1, null);
		}

		// Alert para confirmar la accion
		public Alert(AppImpuestoVen owner, Frame parent, String title, String text,
				String title1, String title2) {
			super(parent, title, true);

			this.owner = owner;
			button1 = null;
			button2 = null;
			result = true;

			initWindow(text, title1, title2);
		}

		public void initWindow(String text, String title1, String title2) {

			Label label = null;
			String delim = "\n"; // Delimitador
			StringTokenizer st = new StringTokenizer(text, delim, false);

			Panel panel1 = new Panel();
			Panel panel2 = new Panel();
			Font f = new Font("Dialog", Font.PLAIN, 14);
			BorderLayout blay = (BorderLayout) this.getLayout();
			blay.setHgap(5);

			panel1.setLayout(new GridLayout(0, 1));

			while (st.hasMoreTokens()) {
				label = new Label(st.nextToken());
				label.setFont(f);

				panel1.add(label);
			}

			panel2.setLayout(new FlowLayout());

			button1 = new Button(title1);
			button1.addActionListener(this);
			panel2.add(button1);

			if (title2 != null) { // Mostrar opcion aceptar y cancelar
				button2 = new Button(title2);
				button2.addActionListener(this);
				panel2.add(button2);
			}

			add("East", new Panel());
			add("West", new Panel());
			add("Center", panel1);
			add("South", panel2);

			pack();

			Toolkit t = getToolkit();
			int swidth = t.getScreenSize().width;
			int sheight = t.getScreenSize().height;
			int width = getSize().width;
			int height = getSize().height;
			setLocation((swidth - width) / 2, (sheight - height) / 2);
		}

		public void actionPerformed(ActionEvent e) {

			if (e.getSource() == button1) {
				this.result = true; // Opcion Aceptar
			} else {
				this.result = false; // Opcion Cancelar
			}

			setVisible(false);
		}

		public boolean getResult() {
			return this.result;
		}
	}
	
		public String getXMLFormat(String desc) {
			if (desc != null) {
				StringBuffer oSBXML = new StringBuffer();
				for (int i = 0; i < desc.length(); i++) {
					if (isCharacterAccept(desc.charAt(i), UNICODE)) {
						for (int j = 0; j < UNICODE.length; j++) {
							if (desc.charAt(i) == UNICODE[j]) {
								oSBXML.append(XML_UNICODE[j]);
							}
						}
					} else {
						oSBXML.append(desc.charAt(i));
					}
				}
				return oSBXML.toString();
	
			} else
				return null;
		}
	
		public boolean isCharacterAccept(char elements,
				char[] arrayElementsAccept) {
			if ((arrayElementsAccept == null)
					|| (arrayElementsAccept.length == 0))
				return false;
			for (int i = 0; i < arrayElementsAccept.length; i++) {
				if (elements == arrayElementsAccept[i])
					return true;
			}
			return false;
		}
	
		public String removeSpecifiedCharacter(String desc, char element) {
			if (desc != null) {
				StringTokenizer stCadena = new StringTokenizer(desc, element
						+ "");
				StringBuffer sbCadena = new StringBuffer();
	
				while (stCadena.hasMoreTokens()) {
					sbCadena.append(stCadena.nextToken());
				}
	
				return sbCadena.toString();
			} else
				return null;
	
		}
	
	}
