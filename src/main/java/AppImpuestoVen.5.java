import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.text.DecimalFormat;
import java.util.StringTokenizer;
import java.util.Vector;

public class AppImpuestoVen extends Applet {


    private static String sTipoPersona = "M"; //Persona Física,Moral o Ambas
    private int iRengActual = 0;
    private int iRengActualBase = 0;
    private int iConceptoActual = 0;
    private String sMensaje = "";
    private String sImpresion = "";
    private String sCadenaOriginal = "";
    private String sXML = "*";
    private boolean bAlert = false;

    private String[][] aTipoPagoG = //Tipo de Pago
        {{"0", "cve", "Descripci" + (char) 243 + "n"},
         {"1", "0", "Normal"},
         {"2", "1", "Complementaria"},
         {"3", "2", "Correcci" + (char) 243 + "n Fiscal"}};

    private int iEstadoBMCB = 0;
    private int iContJVM = 0;
    private boolean bContJVM = false;

    class itemDatos {
        protected String m_cve = "";
        protected String m_desc = "";
        protected String m_valor = "";
        protected String m_renglon = "";
        protected int m_orden = 0;
        public int m_captura = 0;

        protected void cargaDatos(String cve, String desc, String valor,
                                  String renglon, int orden) {
            m_cve = cve;
            m_desc = desc;
            m_valor = valor;
            m_renglon = renglon;
            m_orden = orden;
            m_captura = 0;
        }
    }
    class itemCargoAbono {
        protected String m_cve = "";
        protected String m_desc = "";
        protected String m_choice = "";
        protected String m_monto = "";
        protected int m_orden = 0;

        protected void cargaDatos(String cve, String desc, String choice,
                                  String monto, int orden) {
            m_cve = cve;
            m_desc = desc;
            m_choice = choice;
            m_monto = monto;
            m_orden = orden;
        }
    }

    private Vector vDatos = new Vector(100, 10);
    private Vector vCargoAbono = new Vector(10, 10);

    private int[] aConceptoPersona = null;
    private int[] aCtrlPeriodo = null;

    private TextField txtRfc = new TextField();
    private TextField txtCarg = new TextField();
    private TextField txtApp = new TextField();
    private TextField txtPagoIndebido = new TextField();
    private TextField txtConParcialidad = new TextField();
    private Choice chImp = new Choice();
    private Choice chImpBase = new Choice();
    private Choice chTipo = new Choice();
    private Choice chCar = new Choice();
    private Choice chApp = new Choice();
    private Label lblImporte = new Label();
    private Button btAceptar = new Button();
    private Component oFocus = null;

    private List lstCargoAbono = new List();
    private DecimalFormat decimalFormat = new DecimalFormat();

    private void mCargalstCargoAbono(itemCargoAbono oCargoAbono) {
        vCargoAbono.addElement(oCargoAbono);
        String sMonto = decimalFormat.format(Long.valueOf(oCargoAbono.m_monto).longValue());
        String sDesc = oCargoAbono.m_desc;
        // rellena la descripción a 44 columnas para alinear los montos
        for (int i = sDesc.length(); i < 44; i++) {
            sDesc = sDesc + " ";
        }
        if (Integer.valueOf(oCargoAbono.m_choice).intValue() == 1) {
            lstCargoAbono.add(sDesc + "     " + sMonto);
        } else {
            lstCargoAbono.add(sDesc + " (" + sMonto + ")");
        }
        txtPagoIndebido.setText("" + decimalFormat.format(pagoDeLoIndebido()));
        if (txtConParcialidad.isEnabled()) {
            actualizaParcialidad(txtConParcialidad);
        }
    }

    private void mBorraChoiceCargoAbono(int iPos, int iTipo) {
        if (iTipo == 1) {
            txtCarg.setText("");
            chCar.remove(iPos);
            if (chCar.getItemCount() == 0) {
                txtCarg.setBackground(new Color(165, 165, 165));
                txtCarg.setEnabled(false);
                chCar.setEnabled(false);
            }
        } else {
            txtApp.setText("");
            chApp.remove(iPos);
            if (chApp.getItemCount() == 0) {
                txtApp.setBackground(new Color(165, 165, 165));
                txtApp.setEnabled(false);
                chApp.setEnabled(false);
            }
        }
    }

    private void mCarga_chCar() {
        int iPos = traePosicion("Parte Actualizada", 2);
        chCar.removeAll();
        for (int i = iPos; i < aCargosG[0].length; i++) {
            if (aCargosG[iRengActual][i] != null) {
                // la última columna solo se ofrece con el tercer tipo de pago
                if (i == aCargosG[0].length - 1 && chTipo.getSelectedIndex() == 2) {
                    chCar.add(aCargosG[0][i]);
                } else if (i != aCargosG[0].length - 1) {
                    chCar.add(aCargosG[0][i]);
                }
            }
        }
        chCar.setEnabled(true);
        txtCarg.setEnabled(true);
        txtCarg.setBackground(Color.white);
    }

    private void mCarga_chApp() {
        int iPos = traePosicion("Total de aplicaciones", 3);
        chApp.removeAll();
        iPos++;
        for (int i = iPos; i < aAplicacionesG[0].length; i++) {
            if (aAplicacionesG[iRengActual][i] != null) {
                chApp.add(aAplicacionesG[0][i]);
            }
        }
        chApp.setEnabled(true);
        txtApp.setEnabled(true);
        txtApp.setBackground(Color.white);
    }

    private void mCarga_chImpBase() {
        Vector vTipos = new Vector();
        int iPosTipo = traePosicion("TipoImp", 1);
        int iPosPersona = traePosicion("TipoPersona", 1);
        chImpBase.removeAll();
        for (int i = 0; i < aImpuestosG.length; i++) {
            if ((aImpuestosG[i][iPosPersona].equals("A") || aImpuestosG[i][iPosPersona].equals(sTipoPersona))
                    && vTipos.indexOf(aImpuestosG[i][iPosTipo]) == -1) {
                vTipos.addElement(aImpuestosG[i][iPosTipo]);
                chImpBase.add(aTipoImpG[Integer.valueOf(aImpuestosG[i][iPosTipo]).intValue()][1]);
            }
        }
        chImpBase.select(0);
        iRengActualBase = Integer.valueOf((String) vTipos.elementAt(0)).intValue();
    }

    private void mCarga_chImp() {
        int iCont = 0;
        int iPosNombre = traePosicion("Nombre del Concepto", 1);
        int iPosPersona = traePosicion("TipoPersona", 1);
        int iPosTipo = traePosicion("TipoImp", 1);
        chImp.removeAll();
        for (int i = 0; i < aImpuestosG.length; i++) {
            if ((aImpuestosG[i][iPosPersona].equals("A") || aImpuestosG[i][iPosPersona].equals(sTipoPersona))
                    && Integer.valueOf(aImpuestosG[i][iPosTipo]).intValue() == iRengActualBase) {
                chImp.add(aImpuestosG[i][iPosNombre]);
                // relaciona cada opción del choice con su renglón en aImpuestosG
                aConceptoPersona[iCont] = i;
                iCont++;
            }
        }
        chImp.select(0);
        iRengActual = aConceptoPersona[chImp.getSelectedIndex()];
        chTipo.select(0);
        mCarga_chCar();
        mCarga_chApp();
        lstCargoAbono.removeAll();
        vCargoAbono.removeAllElements();
        limpiaCampos(false);
        deshabilitaCampos();
        deshabilitaPeriodos();
        habilitaTipo(0);
    }

    private void cargaArreglos() {
        aConceptoPersona = new int[aImpuestosG.length];
        aCtrlPeriodo = new int[aPeriodosG.length];
        chTipo.add(aTipoPagoG[1][2]);
        chTipo.add(aTipoPagoG[2][2]);
        chTipo.add(aTipoPagoG[3][2]);
        aTipoPagoG = null;
    }

    public String appEnviaDatos() {
        String sLinea = "";
        String sRenglon = "";
        String sRenglonI = "";
        String sIgual = "=";
        String sPerIni = "";

        if (bAlert) {
            sImpresion = "MSG|";
            sXML = "*";
            return sImpresion;
        }
        if (vDatos.size() <= 0) {
            sImpresion = "EOF|";
            sXML = "*";
            return sImpresion;
        }

        sImpresion = "";
        sXML =
            "<?xml version=\"1.0\" ?><PROVISIONALES>";

        itemDatos oDato = new itemDatos();
        
        String sCadArchivo = "";
        sCadArchivo = incluyeCabecera(1, sIgual);
        String sCadImpresion = incluyeCabecera(2, sIgual);
        sXML = sXML + incluyeCabecera(3, sIgual);
                    
      int i =0;        
      int iCont = 0;
        
        for (int j = 0; j < vDatos.size(); j++) {
            itemDatos Registro = (itemDatos) vDatos.elementAt(j);
            iCont = 0;
            if (Registro.m_cve.length() > 0) {

                for (i = 0; i < aImpuestosG.length; i++) {

                    if (aImpuestosG[i][1].equals(Registro.m_cve)) {
                        iCont = 1;
                        break;
                    }

                }
                if (iCont == 0) {
                    String sPar = Registro.m_valor;
                    if (!sPar.equals("")) {
                        if (sPar.substring(0, 1).equals("(")) {
                            sPar = sPar.substring(1, sPar.length() - 1);
                        }
                    }
                    sCadArchivo = sCadArchivo + Registro.m_cve + sIgual +
                        sPar + "|";
                }

                if ((Registro.m_orden == 5) || (Registro.m_orden == 21)) {
                    if (Registro.m_orden == 5) {
                        sPerIni = Registro.m_desc + "|";
                    } else
                        sCadImpresion = sCadImpresion + sPerIni + Registro.m_desc +
                            "|";
                }
                if ((Registro.m_orden != 11) && (Registro.m_orden != 22) &&
                    (Registro.m_orden != 21) && (Registro.m_orden != 5)) {
                    sCadImpresion = sCadImpresion + Registro.m_desc + "|";
                }
            }
        }

            sCadenaOriginal = "";

                int o = 1;
                Vector vRen = new Vector(20, 1);
                Vector vDatRen = new Vector(iConceptoActual, 1);

                for (int j = 0; j < vDatos.size(); j++) {
                    itemDatos Registro = (itemDatos) vDatos.elementAt(j);
                    Registro.m_captura = o;
                    vRen.addElement(Registro);
                    //Salto de linea
                    if (Registro.m_orden ==
                        1000) {
                        o++;
                        QuickSort(vRen, 0, vRen.size() - 1);
                        vDatRen.addElement(vRen);
                        vRen = null;
                        vRen = new Vector(20, 1);
                    }
                }

                QuickSortT(vDatRen, 0, vDatRen.size() - 1);

                for (int iRen = 0; iRen < vDatRen.size();
                     iRen++) {
                    vRen = null;
                    vRen =
                        (Vector) vDatRen.elementAt(iRen);
                    for (int ij = 0; ij < vRen.size();
                         ij++) {
                        itemDatos Registro = (itemDatos) vRen.elementAt(ij);

                        if (Registro.m_cve.length() > 0) {
                            String sPar = Registro.m_valor;
                            if ((Registro.m_orden > 0)) {
                                if (!sPar.equals("")) {
                                    if (sPar.substring(0, 1).equals("(")) {
                                        sPar = sPar.substring(1, sPar.length() - 1);
                                    }
                                }
                                sCadenaOriginal =
                                    sCadenaOriginal + Registro.m_cve + sIgual +
                                    sPar + "|";
                            }
                        }
                    }
                }
                vRen = null;


                Vector vTemp = new Vector();

                itemDatos itemDato = new itemDatos();

                for (int ott = 0; ott < vDatRen.size();
                     ott++) {
                    vTemp = (Vector) vDatRen.elementAt(ott);

                    if (ott == 0) {
                        sXML = sXML + "<CONCEPTOS>";
                    } else if (ott > 0) {
                        sXML = sXML + "</CONCEPTOS><CONCEPTOS>";
                    }

                    for (int ip = 0; ip < vTemp.size() - 1;
                         ip++) {
                        itemDato =
                            (itemDatos) vTemp.elementAt(ip);
                        
                        if (ip == 1) {
                            sXML = sXML + "<CONCEPTO><CLAVE>" +
                                itemDato.m_cve +
                                "</CLAVE><DESCRIPCION></DESCRIPCION><VALOR></VALOR>" +
                                "<VALORIMPRESION>" +
                                getXMLFormat(itemDato.m_desc) +
                                "</VALORIMPRESION></CONCEPTO>";
                        } else if (ip > 1) {
                            String sPar = "";
                            String sValor = "";
                            String sResto = "";
                            StringTokenizer stCad =
                                new StringTokenizer(itemDato.m_desc,
                                                    ":", false);
                            while (stCad.hasMoreTokens()) {
                                sPar = stCad.nextToken();
                                sValor = stCad.nextToken();
                            }

                             String sVal = itemDato.m_valor;
                             String sValDec = sValor;
                            sVal = removeSpecifiedCharacter(sVal, '(');
                            sVal = removeSpecifiedCharacter(sVal, ')');
                            sValDec = removeSpecifiedCharacter(sValDec, '(');
                            sValDec = removeSpecifiedCharacter(sValDec, ')');

                            sXML = sXML + "<CONCEPTO><CLAVE>" +
                                itemDato.m_cve + "</CLAVE>" + "<DESCRIPCION>" +
                                getXMLFormat(sPar) + "</DESCRIPCION>" +
                                "<VALOR>" + getXMLFormat(sVal) + "</VALOR>" +
                                "<VALORIMPRESION>" +
                                getXMLFormat(sValDec) + "</VALORIMPRESION></CONCEPTO>";
                        }
                    }
                }
                vRen = null;
                itemDato = null;

        sCadArchivo = sCadArchivo + "EOF|";
        sImpresion = sCadImpresion + "EOF|";
        sLinea = sCadArchivo;

        sXML = sXML + "<CONCEPTO><CLAVE>30003</CLAVE>" + "<DESCRIPCION>" +
            getXMLFormat("N" +
                          (char) 250 +
                          "mero de Serie") +
            "</DESCRIPCION>" + "<VALOR></VALOR>" +
            "<VALORIMPRESION></VALORIMPRESION></CONCEPTO>";

        sXML = sXML + "<CONCEPTO><CLAVE>30004</CLAVE>" +
            "<DESCRIPCION>" +
            getXMLFormat("Campo Libre") +
            "</DESCRIPCION>" + "<VALOR></VALOR>" +
            "<VALORIMPRESION></VALORIMPRESION></CONCEPTO></CONCEPTOS></PROVISIONALES>";

        sCadenaOriginal = "||10001=" + txtRfc.getText() + "|10017=" +
            sinComas(lblImporte.getText()) + "|20001=|20002=|40002=|40003=|" +
           sCadenaOriginal.substring(0, sCadenaOriginal.length() - 1) +
            "|30003=|30004=||";

        oDato = null;
        iConceptoActual = 0;
        btAceptar.setEnabled(true);
        habilitaCabecera(true);
        limpiaCampos(true);
        estadoInicial(false);
        iEstadoBMCB = 0;
        iContJVM = 0;
        bContJVM = false;
        return sLinea;
    }

    public String appEnviaImpresion() {
        return sImpresion;
    }

    public String appEnviaCadOriginal() {
        return sCadenaOriginal;
    }

    public String appEnviaCadXML() {
       return sXML;
    }

    private void QuickSort(Vector A, int izda, int dcha) { //algoritmo recursivo
        int i,j = 0;
        itemDatos x = new itemDatos();

        i = izda;
        j = dcha;

        if (dcha > izda) {
            x = (itemDatos) A.elementAt((izda + dcha) / 2);

            while (i <= j) { // mientras no se crucen
                while (i < dcha && Compara((itemDatos) A.elementAt(i), x) < 0) {
                    i++; //incremento hasta el final
                }

                while (j > izda && Compara((itemDatos) A.elementAt(j), x) > 0) {
                    j--; //decremento hasta el principio
                }

                if (i <= j) { // si no se han cruzado
                    swap(A, i, j); // los intercambia
                    i++;
                    j--;
                }
            }

            if (izda < j) {
                QuickSort(A, izda, j); //recursivamente llamo
            }

            if (i < dcha) {
                QuickSort(A, i, dcha);
            }
        }
    }

    private void swap(Vector izq, int padre, int hijo) {
        itemDatos temp = new itemDatos();
        temp = (itemDatos) izq.elementAt(padre);
        izq.setElementAt((itemDatos) izq.elementAt(hijo),
                         padre);
        izq.setElementAt(temp,
                         hijo);
    }

    private int Compara(itemDatos Registro, itemDatos itemDatos1) {
        int iComp = 0;
        if (Registro.m_orden < itemDatos1.m_orden) {
            iComp = -1;
        }
        if (Registro.m_orden > itemDatos1.m_orden) {
            iComp = 1;
        }

        return iComp;
    }

    private void QuickSortT(Vector A, int izda, int dcha) { 
        int i, j = 0;
        Vector x = new Vector(1, 1); 

        i = izda;
        j = dcha;

        if (dcha > izda) {
            x = (Vector) A.elementAt((izda + dcha) / 2);

            while (i <= j) { // mientras no se crucen
                while (i < dcha && ComparaT((Vector) A.elementAt(i), x) < 0) {
                    i++; //incremento hasta el final
                }

                while (j > izda && ComparaT((Vector) A.elementAt(j), x) > 0) {
                    j--; //decremento hasta el principio
                }

                if (i <= j) { // si no se han cruzado
                    swapT(A, i, j); // los intercambia
                    i++;
                    j--;
                }
            }

            if (izda < j) {
                QuickSortT(A, izda, j); //recursivamente llamo
            }

            if (i < dcha) {
                QuickSortT(A, i, dcha);
            }
        }
    }

    private void swapT(Vector izq, int padre, int hijo) {
        Vector temp = new Vector(1, 1);
        temp = (Vector) izq.elementAt(padre);
        izq.setElementAt((Vector) izq.elementAt(hijo),
                         padre);
        izq.setElementAt(temp,
                         hijo);
    }

    private int ComparaT(Vector Registro, Vector itemDatos1) {
        int iComp = 0;
        int iComp1 = 0;
        int iComp2 = 0;
        String sComp1 = "";
        String sComp2 = "";

        iComp1 = Integer.valueOf(((itemDatos)Registro.elementAt(1)).m_renglon).intValue();
        iComp2 = Integer.valueOf(((itemDatos)itemDatos1.elementAt(1)).m_renglon).intValue();
        sComp1 = "1"+formatear(iComp1, 2, '0')+formatear(((itemDatos)Registro.elementAt(1)).m_captura, 2, '0');
        sComp2 = "1"+formatear(iComp2, 2, '0')+formatear(((itemDatos)itemDatos1.elementAt(1)).m_captura, 2, '0');
        iComp1 = Integer.valueOf(sComp1).intValue();
        iComp2 = Integer.valueOf(sComp2).intValue();
        if (iComp1 < iComp2) {
            iComp = -1;
        }
        if (iComp1 > iComp2) {
            iComp = 1;
        }
        return iComp;
    }
    private String formatear( int Valor , int Len, char Fil ){
        StringBuffer Val = new StringBuffer();
        for( int i=0;i<Len;i++) Val.append(Fil);
        DecimalFormat Forma =  new DecimalFormat(Val.toString());
        return Forma.format(Valor);
    }
    private boolean Validacion() {

        String sCad = txtRfc.getText().trim();

        oFocus = txtRfc;
        if (sCad.equals("")) {
            alert("Aviso!",
                  "Debe introducir su RFC y su confirmaci" + (char) 243 +
                  "n.");
            return false;
        }

        if (sCad.length() == 13) {
            sTipoPersona = "F";
            if ((sTipoPersona.equals("F") || sTipoPersona.equals("M")) &&
                !RfcValido(sCad)) {
                alert("Aviso!", sMensaje);
                return false;
            }
            txtRfc.setText(txtRfc.getText().trim().toUpperCase());
            return true;
        } else if (sCad.length() == 12) {

        alert("Aviso!",
                  "En Ventanilla solamente se \n permiten Personas F" +
                  (char) 237 +
                  "sicas.");

            return false;

        }
        else {
            alert("Aviso!",
                  "La longitud del RFC debe ser de 12 " + (char) 243 +
                  " 13 caracteres.");
            return false;
        }
    }

    private boolean RfcValido(String pRfc) {
        if (pRfc.equals("")) {
            return true;
        }

        if (sTipoPersona.equals("F")) {

            if (!CaracterValido(pRfc.substring(0, 4), 0)) {
                sMensaje =
                        "Los primeros caracteres (tres o cuatro) \n deben ser letras o '&'.";
                return false;
            }

            if (!CaracterValido(pRfc.substring(4, 10), 1)) {
                sMensaje =
                        "Los caracteres de su fecha de nacimiento \n en el RFC deben ser n" +
                        (char) 250 + "meros.";
                return false;
            }

            if (pRfc.length() == 13) {

                if (!CaracterValido(pRfc.substring(10, 12), 2)) {
                    sMensaje =
                            "Los primeros dos caracteres de su homoclave  \n deben ser letras o n" +
                            (char) 250 + "meros.";
                    return false;
                }

                if (!CaracterValido(pRfc.substring(12, 13), 3)) {
                    sMensaje =
                            "El ultimo caracter deber ser una letra o un n" + (char) 250 + "mero.";
                    return false;
                }
            }
        }

        if (sTipoPersona.equals("F")) {
            if (!FechaValida(pRfc.substring(4, 06), pRfc.substring(6, 8),
                             pRfc.substring(8, 10))) {
                return false;
            }
        }

        return true;
    }

    private boolean CaracterValido(String pCadena, int tipo) {
        if (tipo == 0) {

            if (!BuscEspec(pCadena, "ABCDEFGHIJKLMNOPQRSTUVWXYZ&" + (char) (241))) {
                return false;
            }
        }

        if (tipo == 1) {
            if (!BuscEspec(pCadena, "0123456789")) {
                return false;
            }
        }

        if (tipo == 2) {
            if (!BuscEspec(pCadena, "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + (char) (241) +
                           "0123456789")) {
                return false;
            }

        }

        if (tipo == 3) {
            if (!BuscEspec(pCadena, "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + (char) (241) +
                           "0123456789")) {
                return false;
            }

        }
        return true;

    }
}
