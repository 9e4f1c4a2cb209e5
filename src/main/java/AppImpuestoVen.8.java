import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.Vector;

public class AppImpuestoVen extends Applet {

	
	// **********************************************************************************
	// Variables globales
	
	// El control de la linea actual con la que se trabaja en la Matriz
	private int iRengActual = 0;
	// El maximo numero de conceptos que se pueden capturar
	private int iMaxConceptos = 0;
	// Indica el numero de conceptos capturados hasta ese momento
    private int iConceptoActual = 0;
    // Aqui se guarda la clave Concepto + Periodo + Ejercicio que se ha capturado.
    // Esto sirve para no repetir los datos
    private Vector vConceptoPeriodo = new Vector(10,10);
    
    // Cuando esta activo se ignora el boton Aceptar
	private boolean bAlert = false;
    // Se usa para identificar el estado de los botones
  	private int iEstadoBMCB = 0;
  	// Contador y bandera del JVM
  	private int iContJVM = 0;
	private boolean bContJVM = false;

    // Los datos de los conceptos capturados, renglon por renglon de la lista
	private Vector vDatos = new Vector(100,10);
	// Cargos y Abonos
	private Vector vCargoAbono = new Vector(10,10);
	
	// Valor de persona de cada concepto de la lista de impuestos
	private int[] aConceptoPersona = null;

	
	//***************************************************************
	// Objetos graficos en general que se utilizaran durante el proceso
	//
	
	// Campo del R.F.C
	private TextField txtRfc = new TextField();	
	// Campo con el contenido de la fecha de pago en formato DD/MM/AAAA
	private TextField txtFecha = new TextField();	
	
	private TextField txtPagoIndebido = new TextField();
	private TextField txtFav = new TextField();
	private TextField txtMon = new TextField();
	private TextField txtNet = new TextField();
	private TextField txtCar = new TextField();

	// Importes con y sin la 1ra. Parcialidad
	private TextField txtConParcialidad = new TextField();
	private TextField txtSinParcialidad = new TextField();
	
	private Choice chImp = new Choice();
	private Choice chPer = new Choice();
	private Choice chTipo = new Choice();
	private Choice chEje = new Choice();
	
	// Opciones que indican el tipo de ejercicio
	private Checkbox chkT = new Checkbox("Trimestral",cbg,false);
	private Checkbox chkS = new Checkbox("Semestral",cbg,false);
	private Checkbox chkLiq = new Checkbox();
	private Checkbox chkEjeDos = new Checkbox();
	
	private Label lblExc = new Label();
	private Label lblFav = new Label();
	private Label lblMon = new Label();
	private Label lblNet = new Label();
	private Label lblCar = new Label();
	private Label lblImporte = new Label();

	private Button btAceptar = new Button();
	private Button btBorraDatos = new Button();

	private Component oFocus = null;
	
	// Lista de exhibicion de conceptos y datos
	private java.awt.List lstDatos = new ListaDatos(this);
	// Esta lista contiene todos los Cargos y Abonos del Concepto capturado
	private java.awt.List lstCargoAbono = new java.awt.List();
	
	
	// Se utiliza para dar formato a las cantidades
	private DecimalFormat decimalFormat = new DecimalFormat();
	
	//**************************************************************
	// Se declara una clase que maneja la estructura de Datos
	class itemDatos {
		  // Clave del dato
	  protected String m_cve = "";
		  // Descripcion del dato
      protected String m_desc = "";
		  // Valor
      protected String m_valor = "";
		  // Linea del Renglon de la matriz
      protected String m_renglon = "";
		  // Numero de orden
      protected int m_orden = 0;
		  // Bandera de captura
		public int m_captura = 0;

        // Asignacion de los datos a la clase itemDatos
        protected void cargaDatos(String cve,
								  String desc,
								  String valor,
								  String renglon,
								  int orden) {

            this.m_cve = cve;
            this.m_desc = desc;
            this.m_valor = valor;
            this.m_renglon = renglon;
            this.m_orden = orden;
            // Bandera
        	this.m_captura = 0;        	          
        }
    }
    // Fin de la clase itemDatos

	//*****************************************************************************
	// Se declara una clase que maneja la estructura de Datos del Vector de Cargos y Abonos
	
	class itemCargoAbono {
		  // Clave del dato
	  protected String m_cve = "";
		  // Nombre del Concepto
	  protected String m_desc = "";
		  // Tipo de movimiento que tiene el registro
	      // 1) Cargo
	      // 2) Abono
	  protected String m_choice = "";
		  // El monto para el Concepto
	  protected String m_monto = "";
  		  // Numero de orden
      protected int m_orden = 0;

        // Asignacion de los datos a la clase itemCargoAbono
        protected void cargaDatos(String cve,
								  String desc,
								  String choice,
								  String monto,
								  int orden) {

            this.m_cve = cve;
            this.m_desc = desc;
            this.m_choice = choice;
            this.m_monto = monto;
            this.m_orden = orden;
        }
    }
    // Fin de la clase itemCargoAbono

	
	//***************************************************************
    // Este es el manejador de los botones asociados a esta pantalla de captura
    
    class cManejadorBotones implements ActionListener {       
       public void actionPerformed(ActionEvent event) {

        // Obtiene la descripcion del boton que origino el evento
    	String strAct = event.getActionCommand().trim();

		    // Aceptar Concepto
    	if(strAct.equals("Aceptar Concepto") == true) {
    		
    		if(bAlert) return;

    		// Solo se exhiben un numero maximo de conceptos
    		if(iConceptoActual >= iMaxConceptos) {
				oFocus=btAceptar;
    			alert("Aviso.","Solo se permite la captura\nde " + iMaxConceptos + " Conceptos.");
    			return;
    		}
  		    // Se valida la exclusion entre tipo de contribuyente y concepto
    		int iTemp = validaExclusion(aConceptoPersona[chImp.getSelectedIndex()]);
    		if(iTemp != -1) {
				oFocus=chImp;
				alert("Validación de Concepto.","Este concepto es excluido por: \n "+aImpuestosG[iTemp][traePosicion("Nombre del Concepto", 1)]);
				return;
			}
    		
    		// Validacion contra Concepto - Periodos repetidos
            
        	// Arma la clave del Concepto
        	String sConceptoPeriodo = chImp.getItem(chImp.getSelectedIndex()) +
              	 chPer.getItem(chPer.getSelectedIndex()) + chEje.getItem(chEje.getSelectedIndex());
    
	        // Busca esa clave del Concepto y Periodo en la lista
        	for(int f=0; f<vConceptoPeriodo.size(); f++) {
        		if(((String)(vConceptoPeriodo.elementAt(f))).equals(sConceptoPeriodo)) {
    				oFocus=chImp;
    				alert("Validación.","Concepto repetido, ya existe para el mismo período.\nRevise la información.");
        			return;
    			}//End If
        	}//End for

        	// Valida que los periodos esten capturados en forma correcta
      		if(validaPeriodos() == false) {
      			return;
      		}

			// Valida que el primer periodo elegible sea correcto
    		if(validaPeriodoElegible() == false) {
      			return;
      		}
    		

      		// Valida el concepto para el ejercicio
    		if(habilitaParcialidades(new Long("0"+sinComas(txtCar.getText())))==false) {
   				oFocus = chEje;
				alert("Validación de Periodos","El concepto no es válido para este ejercicio.");
   				return;
    		}

      		// Valida la informacion de acuerdo al tipo de persona
      		if(validaInformacion() == false) { 
    			return;
    		}

      		itemDatos itDatosTemp = new itemDatos();
      		
      		// Obtiene el importe total y lo exhibe en pantalla
      		lblImporte.setText(importeTotal());
      		
      		String sClave = "";
      		int iOrden = 0;

    		/* Empieza a colocar los datos en la lista de resumen y en el Vector de datos:
    	    - Concepto
    	    - Periodo
    	    - Ejercicio
    	    - Tipo de Pago 
    	    - Fecha del Monto pagado con anterioridad
    	    - Cantidad a Cargo y Cantidad a Favor
    	    - Cargos y Abonos, con sus totales
    		- Cantidad a Cargo
    	    - Monto Pagado con Anterioridad
    	    - Importe de la 1ra. Parcialidad
    	    - Importe sin la 1ra. Parcialidad
    		- Cantidad a Pagar
    		- Al final se coloca un renglon de separacion
    		*/

    		
    		// 1) Nombre del Concepto y el Tipo de Pago
    		lstDatos.add(""+chImp.getItem(chImp.getSelectedIndex())+ " ( "+
    			        chTipo.getItem(chTipo.getSelectedIndex())+" )");
      		
    		sClave = "";
      		iOrden = 0;

      		String sTemp = "  Período: " + chPer.getItem(chPer.getSelectedIndex()) +" de "+ chEje.getItem(chEje.getSelectedIndex());
      		
      		if((chkEjeDos.getState()) && (chkT.getState())) {
      			sTemp +=" ("+ chkEjeDos.getLabel() + ")";
      		}
      		if((chkLiq.getState()) && (chkS.getState())) {
      			sTemp +=" ("+ chkLiq.getLabel() + ")";
      		}
      		lstDatos.add(sTemp);
      		sTemp="";
      		
    		//1. NombreConcepto
      		itDatosTemp.cargaDatos(aImpuestosG[iRengActual][1], ""+aImpuestosG[iRengActual][traePosicion("Nombre del Concepto", 1)], aImpuestosG[iRengActual][traePosicion("Nombre del Concepto", 1)], ""+iRengActual, iOrden++);
			vDatos.addElement(itDatosTemp);

    		//2. Periodo
  			sClave = ""; 
  			sTemp = "Período: "+chPer.getItem(chPer.getSelectedIndex());
          		
  			if((chkEjeDos.getState()) && (chkT.getState())) {
  				sTemp +=" ("+ chkEjeDos.getLabel() + ")";
  			}
  			if((chkLiq.getState()) && (chkS.getState())) {
  				sTemp +=" ("+ chkLiq.getLabel() + ")";
  			}
          		
      		itDatosTemp = new itemDatos();
			itDatosTemp.cargaDatos(aImpuestosG[iRengActual][traePosicion("Período", 1)], sTemp, obtenPeriodo(), "", 2 );
			vDatos.addElement(itDatosTemp);

  			// Inserta un renglon vacio en la lista (espacio de separacion)
  			sTemp="";
			lstDatos.add("");

  			//3. Ejercicio
  	  		itDatosTemp = new itemDatos();
			itDatosTemp.cargaDatos(aImpuestosG[iRengActual][traePosicion("Ejercicio", 1)], "Ejercicio: "+chEje.getItem(chEje.getSelectedIndex()), chEje.getItem(chEje.getSelectedIndex()), "", 3 );
			vDatos.addElement(itDatosTemp);
  			sTemp="";
  			
  			// Inserta un renglon vacio en la lista (espacio de separacion)
			lstDatos.add("");

  			//4. Tipo de Pago
  	  		itDatosTemp = new itemDatos();
			itDatosTemp.cargaDatos(aImpuestosG[iRengActual][traePosicion("Tipo de Pago", 1)], "Tipo de Pago: "+ chTipo.getItem(chTipo.getSelectedIndex()), (chTipo.getSelectedIndex()+1)+"", "", 4 );
			vDatos.addElement(itDatosTemp);

		
    		//5. Fecha del pago
    		// Si se capturo la fecha del pago
			if(!txtFecha.getText().equals("")) {
    		
    			// Inserta renglon en la Lista Inferior - Resumen
    			lstDatos.add("  Fecha del monto pagado con anterioridad: "+txtFecha.getText());	
      			
    			itDatosTemp = new itemDatos();
    			sTemp = txtFecha.getText().trim();
    			// Convierte DD/MM/AAAA a AAAAMMDD
    			itDatosTemp.cargaDatos(aImpuestosG[iRengActual][traePosicion("Fecha del pago realizado con anterioridad", 1)], "Fecha del monto pagado con anterioridad:"+txtFecha.getText(), sTemp.substring(6, 10)+""+sTemp.substring(3, 5)+""+sTemp.substring(0, 2), "", 5 );
    			vDatos.addElement(itDatosTemp);
    		}
    		// 6. Cantidad a Cargo (Cantidad a Favor)
    		int len = calculaLargo()+1;
    		sClave = "";
    		
    		//Cantidad a Cargo
			if (!txtCar.getText().trim().equals(""))  {			
    			sTemp=lblCar.getText();
    			for(int u=sTemp.length();u<len;u++) {
    				sTemp = sTemp +" ";
    			}
    			lstDatos.add("  "+sTemp + "         " + txtCar.getText());
    			
    			iOrden= 7;

    			itDatosTemp = new itemDatos();
    			itDatosTemp.cargaDatos(aCargosG[iRengActual][3], lblCar.getText() + txtCar.getText(), sinComas(txtCar.getText()), "", iOrden );
    			vDatos.addElement(itDatosTemp);
    		}

			//Cantidad a Favor
			if (!txtFav.getText().trim().equals(""))  {			
    			sTemp=lblFav.getText();
    			for(int u=sTemp.length();u<len;u++) {
    				sTemp = sTemp +" ";
    			}
    			lstDatos.add("  "+sTemp + "         " + txtFav.getText());
    			iOrden= 6;

    			itDatosTemp = new itemDatos();
    			itDatosTemp.cargaDatos(aCargosG[iRengActual][2], lblFav.getText() + txtFav.getText(), sinComas(txtFav.getText()), "", iOrden );
    			vDatos.addElement(itDatosTemp);
    		}

			// Cargos (ciclo 1) y Abonos (ciclo 2)
			String sClaveCoCr = "";
			int ciclo=0;
			boolean bCont = false;
			boolean bAplica = false;
			
			// Recorre el siguiente ciclo (sirve para acomodar los datos en la Lista)
			for(ciclo=1;ciclo<=2;ciclo++) {	
			    
				sClaveCoCr = new Integer(ciclo).toString().trim();
			    // Recorre todo el Vector de cargos y abonos
    			for(int t=0; t<vCargoAbono.size(); t++) {
    				itemCargoAbono itCargoAbonoTEMP = (itemCargoAbono)vCargoAbono.elementAt(t);
    				
    				if(itCargoAbonoTEMP.m_choice.equals(sClaveCoCr)==true) {
    				
    					String sVal = "";
		      		
    					// Formatea la Cantidad
    					sVal = decimalFormat.format(new Long(itCargoAbonoTEMP.m_monto).longValue());
		    		
    					itDatosTemp = new itemDatos();
    					
    					// Linea del Concepto de Cargo o de Abono
    					sTemp = itCargoAbonoTEMP.m_desc;
    					for(int u=sTemp.length();u<len;u++) {
    	    				sTemp = sTemp +" ";
    	    			}
    		    		
    					if(ciclo==1) {
    						lstDatos.add("  "+sTemp + "     " + sVal);
    						itDatosTemp.cargaDatos(itCargoAbonoTEMP.m_cve, itCargoAbonoTEMP.m_desc + ":" + sVal, itCargoAbonoTEMP.m_monto, "", itCargoAbonoTEMP.m_orden );
    					}
    					else {
    						lstDatos.add("  "+sTemp + " " + "(" +sVal+ ")");
    						itDatosTemp.cargaDatos(itCargoAbonoTEMP.m_cve, itCargoAbonoTEMP.m_desc + ":(" +sVal+ ")", "("+itCargoAbonoTEMP.m_monto+")", "", itCargoAbonoTEMP.m_orden );
    					}
    					
    					// Inserta al Vector
    					vDatos.addElement(itDatosTemp);
    		    		
    				}
    				
    				// Al terminar cada ciclo se agrega su total
    				if((ciclo==1) && t==vCargoAbono.size()-1) {
    			  		lstDatos.add("");

    					itDatosTemp = new itemDatos();
		    			itDatosTemp.cargaDatos(aCargosG[iRengActual][1], aCargosG[0][1] +":"+ decimalFormat.format(totalContribuciones()), new Long(totalContribuciones()).toString(), "", 11);
		    			vDatos.addElement(itDatosTemp);
		    			bCont=true;
		    			
    				}    				
    				else if ((ciclo==2)&&(t==vCargoAbono.size()-1)) {
			    			lstDatos.add("");

	    					itDatosTemp = new itemDatos();
	    	    			itDatosTemp.cargaDatos(aAplicacionesG[iRengActual][1], aAplicacionesG[0][1]+":("+ decimalFormat.format(totalFormasPago())+")", "("+new Long(totalFormasPago()).toString()+")", "", 22);
	    	    			vDatos.addElement(itDatosTemp);
	    	    			bAplica=true;
    				}
    	    		    			
    			}
    			
			
    		} // Fin de los Cargos y Abonos


			// Pone por defecto las Contribuciones a Cargo
			if(!bCont) {
    			lstDatos.add("");
    			
    			itDatosTemp = new itemDatos();
    			itDatosTemp.cargaDatos(aCargosG[iRengActual][1], aCargosG[0][1]+":"+decimalFormat.format(totalContribuciones()),new Long(totalContribuciones()).toString(), "", 11);
    			vDatos.addElement(itDatosTemp);
			}

    
			// Pone por defecto las Aplicaciones
			if(!bAplica) {
    			lstDatos.add("");
    			
    			itDatosTemp = new itemDatos();
    			itDatosTemp.cargaDatos(aAplicacionesG[iRengActual][1], aAplicacionesG[0][1]+":("+ decimalFormat.format(totalFormasPago())+")", "("+new Long(totalFormasPago()).toString()+")", "", 22);
    			vDatos.addElement(itDatosTemp);
			}
			
			sTemp ="Cantidad a Cargo:";
    		for(int u=sTemp.length();u<len;u++) {
				sTemp+=" ";
			}
    		
    		lstDatos.add("  "+sTemp + "         " + decimalFormat.format(finalCantidadCargo()));
    		
			itDatosTemp = new itemDatos();

			itDatosTemp.cargaDatos(aImpuestosG[iRengActual][traePosicion("Cantidad a Cargo", 1)], aImpuestosG[0][traePosicion("Cantidad a Cargo", 1)]+":"+decimalFormat.format(finalCantidadCargo()), new Long(finalCantidadCargo()).toString(), "", 23);
			vDatos.addElement(itDatosTemp);
			

      		// 7. Monto Pagado con Anterioridad
    		if((chTipo.getSelectedIndex() == 1 && (txtMon.getText().equals("") ||
    											  (txtMon.getText().equals("0")))) ||
    		   (chTipo.getSelectedIndex() == 2 && (txtMon.getText().equals("0")))) {	
    			
    			sTemp = lblMon.getText();

    			for(int u=sTemp.length();u<len;u++) {
    				sTemp = sTemp +" ";
    			}
    			lstDatos.add("  "+sTemp + "         " + "0");
    			
    			itDatosTemp = new itemDatos();
    			itDatosTemp.cargaDatos(aImpuestosG[iRengActual][traePosicion("Monto pagado con anterioridad", 1)], lblMon.getText() + "0", "0", "", 21);
    			vDatos.addElement(itDatosTemp);
    		}
    		else if(!(txtMon.getText().equals("")  ||
					  (txtMon.getText().equals("0")))) {

    			sTemp = lblMon.getText();
    			for(int u = sTemp.length(); u<len; u++) {
    				sTemp = sTemp +" ";
    			}
    			lstDatos.add("  "+sTemp + "         " + txtMon.getText());
    			
    			itDatosTemp = new itemDatos();
    			itDatosTemp.cargaDatos(aImpuestosG[iRengActual][traePosicion("Monto pagado con anterioridad", 1)], lblMon.getText()+ txtMon.getText(), sinComas(txtMon.getText()), "", 21);
    			vDatos.addElement(itDatosTemp);
    		}
    		
    		// Monto Pagado de lo Indebido
    		if(!txtPagoIndebido.getText().equals("") && !txtPagoIndebido.getText().equals("0")) {	
    			sTemp=lblExc.getText();
    			for(int u=sTemp.length();u<len;u++) {
    				sTemp = sTemp +" ";
    			}
    			lstDatos.add("  "+sTemp + "         " + txtPagoIndebido.getText());
		    			
       			itDatosTemp = new itemDatos();
     			itDatosTemp.cargaDatos(aImpuestosG[iRengActual][traePosicion("Cantidad a favor", 1)], lblExc.getText()+ txtPagoIndebido.getText(), sinComas(txtPagoIndebido.getText()), "", 26);
          		vDatos.addElement(itDatosTemp);

    		}


    		//Importe de la 1ra. Parcialidad
    		if(!txtConParcialidad.getText().equals("")) {
    				sTemp="Importe de la 1ra. Parcialidad: ";
    				// Rellena la Cadena	
    				for(int u=sTemp.length();u<len;u++) sTemp+=" ";
    				lstDatos.add("  "+sTemp + txtConParcialidad.getText());    				
    				
    				itDatosTemp = new itemDatos();        		
    				itDatosTemp.cargaDatos(aImpuestosG[iRengActual][traePosicion("Importe de la 1ra. Parcialidad", 1)], "Importe de la 1ra. Parcialidad:"+txtConParcialidad.getText(), sinComas(txtConParcialidad.getText()), "", 24);        		
    				vDatos.addElement(itDatosTemp);
    		}
    		
    		//Importe sin la 1ra. Parcialidad
    		if(!txtSinParcialidad.getText().equals("")  ){
    				sTemp="Importe sin la 1ra. Parcialidad: ";
    				// Rellena la Cadena	
    				for(int u=sTemp.length();u<len;u++) sTemp+=" ";
    				lstDatos.add("  "+sTemp + txtSinParcialidad.getText());

    				
    				itDatosTemp = new itemDatos();        		
    				itDatosTemp.cargaDatos(aImpuestosG[iRengActual][traePosicion("Importe sin la 1ra. Parcialidad", 1)], "Importe sin la 1ra. Parcialidad:"+txtSinParcialidad.getText(), sinComas(txtSinParcialidad.getText()), "", 25);        		
    				vDatos.addElement(itDatosTemp);
    		}

    		// 8. Espacio
      		lstDatos.add("");
    	    itDatosTemp = new itemDatos();
     	    itDatosTemp.cargaDatos("", "", "", "", -1);
       		vDatos.addElement(itDatosTemp);

    		// 9. Cantidad a Pagar
      		sTemp = lblNet.getText();
    		for(int u=sTemp.length();u<len;u++) sTemp+=" ";
    		
    		lstDatos.add("  "+sTemp + "         " + decimalFormat.format(cantidadAPagar()));
    		
    		itDatosTemp = new itemDatos();        		
    		itDatosTemp.cargaDatos(aImpuestosG[iRengActual][traePosicion("Cantidad a Pagar", 1)], "Cantidad Pagada:"+decimalFormat.format(cantidadAPagar()), ""+cantidadAPagar(), "", 27);
    		vDatos.addElement(itDatosTemp);
    		
    		// Para que no se repitan Concepto-Periodo
    		vConceptoPeriodo.addElement(sConceptoPeriodo);
			
			// Renglon de separacion
			lstDatos.add("-------------------------------------------------------");

			// Marca de fin del concepto
			itDatosTemp = new itemDatos();        		
    		itDatosTemp.cargaDatos("", sConceptoPeriodo, txtNet.getText(), "**", 1000);
    		vDatos.addElement(itDatosTemp);

			// Contador de Conceptos
			iConceptoActual++;
    		
			// Validacion del Numero de conceptos
			if(iConceptoActual==iMaxConceptos) {
				btAceptar.setEnabled(false);
			}
			
			lstCargoAbono.removeAll();
			vCargoAbono.removeAllElements();
    		
			// Limpia algunos campos y deshabilita otros
    		limpiaCampos(false);
    		deshabilitaCampos();
    		deshabilitaPeriodos();
    		
    		habilitaTipo(0);
    		chTipo.select(0);
    		
    		mCarga_chCar();
    		mCarga_chApp();
    		
    		// Pone el Focus en el Combo del Concepto
    		chImp.requestFocus();
	    		
    		habilitaCabecera(false);
    		
    	}// Fin de la opcion Aceptar Concepto

		/**********************************************************************
		* Borrar Todo
        */			
    	else if(strAct.equals("Borrar Todo")) { 
       		
			// Pregunta si desea borrar todo
			if(confirm("Confirmación.","Se borrarán todos los conceptos y datos de\nidentificación capturados. ¿Desea continuar?")==false) {
				return;
			}
			
			// Regresa el foco al Rfc
			oFocus=txtRfc;
			// Pone Cero al Concepto actual
			iConceptoActual = 0;
			
			// Habilita el boton Aceptar
			btAceptar.setEnabled(true);
			
			// Habilita todos los campos de la cabecera
			habilitaCabecera(true);

			// Limpia todos los campos
			limpiaCampos(true);
		    
		    // Inicializa los Controles
			estadoInicial(false);
			iEstadoBMCB = 0;
			// JVM contador e Inicializa
			iContJVM = 0;
			bContJVM = false;

        } // Fin de BORRAR TODO
    
    	
    /**********************************************************************
    * Borrar Concepto - borra el concepto seleccionado en la lista
       */  
    else if(strAct.trim().equals("Borrar Concepto")){
    	
    	// Decrementa el contador de Conceptos
    	iConceptoActual--;
    	
    	// Habilita el boton Aceptar
    	btAceptar.setEnabled(true);
    	
    	// Obtiene el numero de posicion en la lista
    	int iIndex = lstDatos.getSelectedIndex();
    	int iCont = 0;
    	
    	// Obtiene el tamano del vector
    	int iVector = vDatos.size();
    	String sConc = "";
    
    	String sReng = "";
    	// Desactiva el Boton Borrar
    	btBorraDatos.setEnabled(false);
    	
    	// Obtiene el renglon al cual pertenece el dato
		sReng = ((itemDatos)vDatos.elementAt(iIndex)).m_renglon;
		
		if (sReng == null|| sReng.equals("**")||sReng.equals("")){
			return;
		}
		
		String concepto = "";
		String sImp = "";
		
		// Elimina los datos del concepto en el Vector hasta la marca de fin
    	for(iCont = iIndex; iCont < iVector; iCont++){
    		
			sReng = ((itemDatos)vDatos.elementAt(iIndex)).m_renglon;
			if( sReng == null || !sReng.equals("**")  ){								
				vDatos.removeElementAt(iIndex);
			}
			else{				
				concepto =  ((itemDatos)vDatos.elementAt(iIndex)).m_desc;
				sImp =  ((itemDatos)vDatos.elementAt(iIndex)).m_valor;
				
				vDatos.removeElementAt(iIndex);
				// Cuenta tambien el renglon de la marca de fin
				iCont++;
				break;
			}
    	}
    	
    	int j = 0;
    	    	
    	// Busca esa clave del Concepto y Periodo en la lista
    	for(j=0; j<vConceptoPeriodo.size(); j++) {
    		if(((String)(vConceptoPeriodo.elementAt(j))).equals(concepto)) {
    			vConceptoPeriodo.removeElementAt(j);
    			break;
    		}//End If
    	}//End for
    
    	iCont = iCont-iIndex;
    	
		// Remueve los datos de la lista del Concepto seleccionado y sus datos
    	for(int i = 1; i <= iCont; i++)
    	lstDatos.remove(iIndex);
    	
    	// Exhibe el importe total
    	lblImporte.setText(actualizaImporteTotal(sImp));
    
    } // Fin de BORRAR CONCEPTO
    
    
    // Boton Continuar
    else if(strAct.equals("Continuar")) {

		// Continua con los datos capturados del RFC
		btRfc_Click();
    	
    }    
    
} // Fin actionPerformed
    
} // Fin de la clase cManejadorBotones
    
}
