import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Vector;

public class AppImpuestoVen extends Applet {
    // -- Variables de uso general
    private static String sTipoPersona = "M", sFechaServer = ""; // Para almacenar el tipo de persona

    private int iRengActual = 0;
    private String sNombreBanda = "";
    private int iEstadoBMCB = 0;
    private int iContJVM = 0;
    private boolean bContJVM = false;

    private Vector vCargoAbono = new Vector(10, 10);
    private int[] aCtrlPeriodo = null;

    private TextField txtRfc = new TextField(),
            txtNomCompleto = new TextField(),
            txtPaterno = new TextField(),
            txtMaterno = new TextField(),
            txtNombre = new TextField(), txtRfc2 = new TextField(),
            txtFecha = new TextField(),
            txtFav = new TextField(), txtMon = new TextField(),
            txtCar = new TextField(),
            txtConParcialidad = new TextField(), txtSinParcialidad = new TextField();
    private Choice chImpBase = new Choice(), chPer = new Choice(),
            chTipo = new Choice(), chEje = new Choice();
    private Checkbox chkM = new Checkbox("Mensual", cbg, true),
            chkT = new Checkbox("Trimestral", cbg, false),
            chkC = new Checkbox("Cuatrimestral", cbg, false);
    private Label lblFav = new Label(), lblCar = new Label(),
            lblSuprCargoAbono = new Label();
    private Button btBorraTodo = new Button();
    private Component oFocus = null;
    private int iVigIni, iVigFin;

    class itemCargoAbono {

        protected String m_cve = "";
        protected String m_desc = "";
        protected String m_choice = "";
        protected String m_monto = "";
        protected int m_orden = 0;

        protected void cargaDatos(String m_cve, String m_desc, String m_choice, String m_monto, int m_orden) {
            this.m_cve = m_cve; // clave del cargo o abono
            this.m_desc = m_desc; // descripcion de la clave
            this.m_choice = m_choice; // Item a la cual va a pertenecer
            this.m_monto = m_monto; // Monto asignado a la clave
            this.m_orden = m_orden; // Orden en que se encuentra en su choice.
        }
    }

    private void btRfc_Click() {

        lblSuprCargoAbono.setVisible(false);

        if (Validacion() && Validacion2()) {
            estadoInicial(true);
            habilitaTipoPersona();

            populatePeriodo("MM");
            mCarga_chImpBase();
            mCarga_chImp();
            deshabilitaPeriodos();

            btBorraTodo.setEnabled(true);
            txtRfc.setEnabled(false);
            txtRfc2.setEnabled(false);

            iContJVM = 0;
            bContJVM = false;

            if (iEstadoBMCB == 0) {
                txtPaterno.requestFocus();
            } else if (iEstadoBMCB == 2) {
                txtNomCompleto.setEnabled(true);
                txtNomCompleto.requestFocus();
            } else {
                txtNomCompleto.setText(sNombreBanda);
                txtNomCompleto.setEnabled(false);
                chImpBase.requestFocus();
                sNombreBanda = "";
            }
        }
    }

    static class cRfc_Mouse extends MouseAdapter {

        private final AppImpuestoVen app;
        cRfc_Mouse(AppImpuestoVen adaptee) {
            app = adaptee;
        }

        public void mouseReleased(MouseEvent event) {
            if (event.isPopupTrigger()) {
                event.consume();
            }
        }
    }

    // Metodo para realizar la validacion de periodos.
    private boolean validaPeriodoElegible() {
        boolean bPerElegible = false;

        if (chkM.getState() && (iRengActual == 30 || iRengActual == 33)&& chEje.getSelectedIndex()>1) {
            alert("Validación de Periodos",
                    "El concepto no es válido para este ejercicio.");
        } else if (chkT.getState() && (iRengActual == 36 || iRengActual == 21)&& chEje.getSelectedIndex()>0) {
            alert("Validación de Periodos",
                    "El concepto en el Trimestre no es válido para este ejercicio.");
        } else if (chkC.getState() && iRengActual == 21 && chEje.getSelectedIndex() >=1 ) {
            alert("Validación de Periodos",
                    "El concepto en el Cuatrimestre no es válido para este ejercicio.");
        } else {
            bPerElegible = true;
        }

        return bPerElegible;
    }

    private boolean validaInformacion() {
        boolean bValTod = true;
        String sFecha = "";
        //Revisiòn de Cordura
        //Revisar el campo RFC
        int iTokenHom = validaCabecera();
        if (iTokenHom != 0) {
            alert("Validación", "Hacen falta datos de Identificación");
            bValTod = false;
        }

        //Revisar Cargos
        if (bValTod &&
                new Long("0" + sinComas(txtFav.getText())).longValue() <= 0
                && new Long("0" + sinComas(txtCar.getText())).longValue() <= 0) {
            if (txtFav.isEnabled()) {
                oFocus = txtFav;
                alert("Validación", lblCar.getText() + " o " + lblFav.getText()
                        + " debe ser mayor a cero ");
            } else {
                oFocus = txtCar;
                alert("Validación", lblCar.getText()
                        + " debe ser mayor a cero ");
            }
            bValTod = false;
        }
        //Revisar si los abonos son mayores que los cargos
        else if (bValTod && totalFormasPago() > totalContribuciones()) {
            if (txtFav.isEnabled()) {
                oFocus = txtFav;
            } else {
                oFocus = txtCar;
            }
            alert("Validación", "Los abonos no pueden ser mayores \n a los cargos.");
            bValTod = false;
        }
        //Revisar otros datos
        else if (bValTod
                && ((chTipo.getSelectedIndex() == 1) || (chTipo.getSelectedIndex() == 2))) {
            if (!(txtConParcialidad.getText().trim().equals("")) &&
                    !(txtConParcialidad.getText().trim().equals("0")) &&
                    !calculaConParcialidad()) {
                txtSinParcialidad.setText("");
                txtConParcialidad.setText("");
                if (txtMon.getText().trim().equals("") && txtFecha.getText().trim().length() > 0) {
                    oFocus = txtMon;
                    alert("Validación", "Hacen falta datos para el tipo de pago.\n(Monto Pagado con Anterioridad)");
                    bValTod = false;
                } else {
                    alert("Error.", "El Dato no es válido, favor de revisar sus importes");
                    bValTod = false;
                }
            }
            sFecha = txtFecha.getText().trim();

            if (bValTod && chTipo.getSelectedIndex() == 1 && txtMon.getText().trim().equals("")) {
                oFocus = txtMon;
                alert("Validación", "Hacen falta datos para el tipo de pago.\n(Monto Pagado con Anterioridad)");
                bValTod = false;
            } else if (bValTod && !txtMon.getText().trim().equals("")) {
                if (sFecha.equals("")) {
                    oFocus = txtFecha;
                    alert("Validación", "Hacen falta datos para el tipo de pago.\n(Fecha de Pago con Anterioridad)");
                    bValTod = false;
                } else {
                    bValTod = validaRangoFecha(sFecha, true);
                }
            } else if (bValTod && sFecha.length() > 0) {
                oFocus = txtMon;
                alert("Validación", "Hacen falta datos para el tipo de pago.\n(Monto Pagado con Anterioridad)");
                bValTod = false;
            }
        } else if (bValTod && !txtConParcialidad.getText().trim().equals("") && !txtConParcialidad.getText().trim().equals("0")) {
            if (!calculaConParcialidad()) {
                //Revisa
                oFocus = txtConParcialidad;
                txtSinParcialidad.setText("");

                alert("Error.", "El Dato no es válido, favor de revisar sus importes");
                bValTod = false;
            }
        }
        return bValTod;
    }

    private void habilitaCabecera(boolean a) {
        txtRfc.setEnabled(a);
        txtRfc2.setEnabled(a);

        if (iEstadoBMCB == 0) {
            //Hab - Desh Apellidos
            txtPaterno.setEnabled(a);
            txtMaterno.setEnabled(a);
            txtNombre.setEnabled(a);
        } else {
            //Hab - Desh Nombre Completo
            txtNomCompleto.setEnabled(a);
        }
    }

    private int validaCabecera() {
        TextField oCompAUsar = null;

        if (iEstadoBMCB == 0) {
            if (txtRfc.getText().trim().equals("")) {
                oCompAUsar = txtRfc;
            } else if (txtRfc2.getText().trim().equals("")) {
                oCompAUsar = txtRfc2;
            } else if (txtPaterno.getText().trim().equals("")) {
                oCompAUsar = txtPaterno;
            } else if (txtNombre.getText().trim().equals("")) {
                oCompAUsar = txtNombre;
            } else if (!txtRfc2.getText().trim().equals(txtRfc.getText().trim())) {
                oCompAUsar = txtPaterno;
            }
        } else {
            if (txtRfc.getText().trim().equals("")) {
                oCompAUsar = txtRfc;
            } else if (txtRfc2.getText().trim().equals("")) {
                oCompAUsar = txtRfc2;
            } else if (txtNomCompleto.getText().trim().equals("")) {
                oCompAUsar = txtNomCompleto;
            } else if (!txtRfc2.getText().trim().equals(txtRfc.getText().trim())) {
                oCompAUsar = txtNomCompleto;
            }
        }

        if (oCompAUsar != null) {
            oFocus = oCompAUsar;
            return -1;
        }
        return 0;
    }
    private boolean fechaCorriente(String sFecha, int i) {
        int iContAnio = 0, iContMes = 0, iContDia = 0;
        Calendar oCaleAux = Calendar.getInstance(), oCaleServ = obtenFechaServer();
        iContAnio = Integer.valueOf(sFecha.substring(6, 10)).intValue();
        iContMes = (Integer.valueOf(sFecha.substring(3, 5)).intValue()) - 1;
        iContDia = Integer.valueOf(sFecha.substring(0, 2)).intValue();
        oCaleAux.clear();
        oCaleAux.set(iContAnio, iContMes, iContDia);
        if (i == 1) {
            if (oCaleAux.before(oCaleServ) || oCaleAux.equals(oCaleServ)) {
                return true;
            }
        } else {
            oCaleServ.clear();
            oCaleServ.set(2002, 2, 1);
            if (oCaleAux.before(oCaleServ)) {
                return true;
            }
        }
        return false;
    }
    private Calendar obtenFechaServer() {
        Calendar oCaleAux = Calendar.getInstance();
        int dia = 0, mes = 0;
        int iPosUltBarr = 0;
        if (AppImpuestoVen.sFechaServer != null) {
            // Fecha del servidor en formato dd/mm/aaaa
            String sFechaServ = AppImpuestoVen.sFechaServer;
            iPosUltBarr = sFechaServ.indexOf("/");
            dia = Integer.valueOf(sFechaServ.substring(0, iPosUltBarr)).intValue();
            sFechaServ = sFechaServ.substring(iPosUltBarr + 1);
            iPosUltBarr = sFechaServ.indexOf("/");
            mes = Integer.valueOf(sFechaServ.substring(0, iPosUltBarr)).intValue();
            sFechaServ = sFechaServ.substring(iPosUltBarr + 1);
            oCaleAux.set((Integer.valueOf(sFechaServ)).intValue(), mes - 1, dia);
        }

        return oCaleAux;
    }

    private int traePosicion(String s, int i) {
        int j;
        if (i == 1) {
            for (j = 0; j < aImpuestosG[0].length && !aImpuestosG[0][j].trim().equals(s.trim()); j++);
            return j;
        }
        if (i == 2) {
            for (j = 0; j < aCargosG[0].length && !aCargosG[0][j].trim().equals(s.trim()); j++);
            return j;
        }
        if (i == 3) {
            for (j = 0; j < aAplicacionesG[0].length && !aAplicacionesG[0][j].trim().equals(s.trim()); j++);
            return j;
        } else {
            return 0;
        }
    }

    private long calculaMontos(String s) {
        long lTotal = 0;
        itemCargoAbono oItem;
        if (s.equals("1")) {
            lTotal = new Long("0" + sinComas(txtCar.getText())).longValue();
        }
        try {
            for (int i = 0; i < vCargoAbono.size(); i++) {
                oItem = (itemCargoAbono) (vCargoAbono.elementAt(i));
                if (oItem.m_choice.trim().equals(s)) {
                    lTotal += new Long(oItem.m_monto).longValue();
                }
            }
        } catch (NumberFormatException n) {
            alert("Error.", "Excepción al formatear un número.\n(" + n.getMessage() + ")");
            return 0;
        }
        oItem = null;
        return lTotal;
    }

    // Metodo para validar el trimestre.
    private boolean validaTrimestre() {
        boolean bRegreso = false;
        int iPosTri = 0;
        String sAux = null;

        iPosTri = traePosicion("Trimestre", 1);
        sAux = aImpuestosG[iRengActual][iPosTri].trim(); // valor de la columna "Trimestre"
        if ((sAux.equals("A") || sAux.equals("S")) && sTipoPersona.equals("M")) {
            bRegreso = true;
        }
        if (!sAux.equals("N")) {
            eliminaItem(chPer);
            eliminaItem(chEje);
        }

        return bRegreso;
    }

    // Metodo para eliminar registros en cada choice Periodo y Ejercicio.
    private void eliminaItem(Choice ch) {
        int iSr = ch.getItemCount();
        for (int j = 1; j < iSr; j++) {
            ch.remove(1);
        }

        chEje.select(chEje.countItems() - 1); //Selecciona el ultimo ejercicio.
    }

    // Metodo para validar el cuatrimestre
    private void validaCuatrimestre() {
        int iPosTri = 0;
        String sAux = null;

        iPosTri = traePosicion("Cuatrimestre", 1);
        sAux = aImpuestosG[iRengActual][iPosTri].trim(); // valor de la columna "Cuatrimestre"

        if (sAux.equals("P") && sTipoPersona.equals("F")) {
            eliminaItem(chPer);
        }
    }
  private void populaEjercicio(String s) {
        int iSizeEje = 0;
        if (s.equals("SB")) {
            if (obtenFechaServer().get(Calendar.MONTH) >= 7 && obtenFechaServer().get(Calendar.MONTH) <= 11) {
                iSizeEje = obtenFechaServer().get(Calendar.YEAR) + 1;
            } else {
                iSizeEje = obtenFechaServer().get(Calendar.YEAR);
            }
        } else {
            iSizeEje = obtenFechaServer().get(Calendar.YEAR);
        }
        chEje.removeAll();
        for (int k = 2002; k <= iSizeEje; k++) {
            chEje.add("" + k);
        }
        chEje.select(chEje.countItems() - 1);
    }

    // Este metodo se hizo para evitar que se trabaje con conceptos de impuestos
    // en años que no esten vigentes
    private boolean anioVigenciaDeConcepto() {
        String sAux = "";
        int iPosVig = 0, iAnio = 0;
        boolean bRegreso = false;
            iPosVig = traePosicion("Vigencia", 1);
            sAux = aImpuestosG[iRengActual][iPosVig];
            if (sAux != null) {
                iVigIni = 2002 + convierteAInt(sAux.substring(0, 1));
                iVigFin = 2002 + convierteAInt(sAux.substring(1, 2));
                iAnio = convierteAInt(chEje.getItem(chEje.getSelectedIndex()));
                if (iAnio >= iVigIni && iAnio <= iVigFin) {
                    bRegreso = true;
                } else {
                    bRegreso = false;
                }
            } else {
                bRegreso = true;
            }
        return bRegreso;
    }

    // Metodo que valida los periodos, verifica de acuerdo a la fecha actual para
    // que no seleccione un periodo mayor la actual.
    private boolean validaPeriodos() {
        boolean bRegreso = false, bFecMay = true, bMes = false;
        int iIniPer = 0, iFinPer = 0;
        String sIniPer = "", sFinPer = "";
        String sTodPer = aPeriodosG[aCtrlPeriodo[chPer.getSelectedIndex()]][3];
        int iAnio = 0, iAnioAnt = 0;

        sIniPer = sTodPer.substring(0, 2);
        sFinPer = sTodPer.substring(2, 4);
        iIniPer = convierteAInt(sIniPer);
        iFinPer = convierteAInt(sFinPer);
        iAnio = convierteAInt(chEje.getItem(chEje.getSelectedIndex()));
        iAnioAnt = convierteAInt(chEje.getItem(chEje.getSelectedIndex())) - 1;


        if (convierteAInt(sTodPer) != 0) {
            if (iIniPer <= iFinPer) {
                bFecMay = true;
                if (iIniPer == iFinPer) { //Esta condicion se hizo para regreso el mes mensual en caso de trimestral y cuatrimestral.
                    bMes = true;
                }
                sIniPer = "" + iAnio + sIniPer + "01";
                sFinPer = "" + iAnio + sFinPer + "01";
            } else {
                bFecMay = false;
                sIniPer = iAnioAnt + sIniPer + "01";
                sFinPer = iAnio + sFinPer + "01";
            }
            bRegreso = perValidacionUno(sIniPer, sFinPer, bFecMay, bMes);
        } else {
            bRegreso = true;
        }

        return bRegreso;
    }

    private int convierteAInt(String s) {
        int i = 0;
        i = Integer.valueOf(s).intValue();
        return i;
    }

    // Metodo para hacer las validaciones de Periodos.
    private boolean perValidacionUno(String sIniPer, String sFinPer, boolean bFecMay, boolean bMes) {
        int iAceptado = 1;
        boolean bRegreso = false;
        String sMesAux = "";
        Calendar oPerIni = Calendar.getInstance(), oPerFin = Calendar.getInstance();
        Calendar oMesAMenos = Calendar.getInstance(), oPerAMenos = Calendar.getInstance();

        oPerIni.clear();
        oPerFin.clear();
        oMesAMenos.clear();
        oPerAMenos.clear();

        oPerIni.set(convierteAInt(sIniPer.substring(0, 4)), convierteAInt(sIniPer.substring(4, 6)) - 1, convierteAInt(sIniPer.substring(6, 8)));
        oPerFin.set(convierteAInt(sFinPer.substring(0, 4)), convierteAInt(sFinPer.substring(4, 6)) - 1, convierteAInt(sFinPer.substring(6, 8)));
        // Fechas minimas permitidas para el mes y para el periodo
        if (!anioVigenciaDeConcepto()) {
            oMesAMenos.set(iVigIni, 0, 1);
            oPerAMenos.set(iVigIni, 0, 1);
        } else {
            oMesAMenos.set(2002, 2, 1);
            oPerAMenos.set(2002, 0, 1);
    }
        if (bFecMay) {
            if (bMes) {
                if (oPerIni.before(oMesAMenos)) {
                    iAceptado = 0;
                }
            } else {
                if (oPerIni.before(oPerAMenos)) {
                    iAceptado = 0;
                }
            }
        } else {
            if (oPerFin.before(oMesAMenos)) {
                iAceptado = 0;
            }
        }
        if (iAceptado != 0) {
            bRegreso = perValidacionDos(oPerIni, oPerFin, bFecMay, bMes);
        } else {
            sMesAux = "";
            sMesAux = "" + (oMesAMenos.get(Calendar.MONTH) + 1);
            if (sMesAux.length() == 1) {
                sMesAux = "0" + sMesAux;
            }
            oFocus = chPer;
            if (bMes) {
                alert("Error.", "El Mes seleccionado no debe ser menor a " + sMesAux + "/" + oMesAMenos.get(Calendar.YEAR));
            } else {
                alert("Error.", "El Período seleccionado no debe ser menor a " + sMesAux + "/" + oPerAMenos.get(Calendar.YEAR));
            }
        }

        return bRegreso;
    }

    // Metodo para hacer las validaciones de Periodos.
    private boolean perValidacionDos(Calendar oPerIni, Calendar oPerFin, boolean bFecMay, boolean bMes) {
        int iAceptado = 0;
        Calendar oPerSer = obtenFechaServer();

        if (bFecMay) {
            if (bMes) {
                if ((fechaAInt(oPerFin)) > fechaAInt(oPerSer)) {
                    iAceptado = 1;
                }
            } else {
                if ((fechaAInt(oPerIni)) > fechaAInt(oPerSer)) {
                    iAceptado = 1;
                }
            }
        } else {
            if ((fechaAInt(oPerIni)) > fechaAInt(oPerSer)) {
                iAceptado = 1;
            }
        }

        if (iAceptado != 0) {
            oFocus = chPer;
            alert("Error.", "El mes o período seleccionado no debe ser mayor al mes o período actual.");
        } else if (!anioVigenciaDeConcepto()) {
            iAceptado = 1;
            oFocus = chPer;
            alert("Error.", "El mes o período seleccionado solo es vigente hasta el ejercicio: " + iVigFin + ".");
        }

        return (iAceptado == 0);
    }

    // Metodo para pasar calendario a formato entero YYYYMM
    private int fechaAInt(Calendar oCalendario) {
        int iFechaAInt = 0;
        String sAnio = "", sMes = ""; //Acumularan las fechas en formato a comparar

        sAnio = "" + oCalendario.get(Calendar.YEAR);

        sMes = "" + oCalendario.get(Calendar.MONTH);
        if (sMes.length() == 1) {
            sMes = "0" + sMes;
        }

        iFechaAInt = Integer.valueOf(sAnio + sMes).intValue();
        return iFechaAInt;
    }

}
