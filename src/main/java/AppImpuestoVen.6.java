import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

/**
 * <p>Título: AppImpuestoVen.java</p>
 * <p>Descripción: Applet para la pantalla principal/p>
 */

public class AppImpuestoVen extends Applet {
  private String sNombreBanda = "";
  private int iEstadoBMCB = 0;


  // componentes del formulario
  private int iContJVM = 0;
  private boolean bContJVM = false;
  private Vector vDatos = new Vector(100, 10);
  private String sMensaje = "";
  private boolean bAlert = false;
  private int [] aCtrlPeriodo = null;
  private TextField txtRfc = new TextField();
  private TextField txtNomCompleto = new TextField(), txtPaterno = new TextField(), txtMaterno = new TextField(), txtNombre = new TextField(), txtRfc2 = new TextField(), txtFecha = new TextField();
  private Choice chPer = new Choice(), chEje = new Choice();
  private Button btRfc = new Button();

  // foco anterior
  private Component oFocusC = null, oFocus = null;

  class cGral_ManejaTeclas implements KeyListener {
    TextField tf;

    cGral_ManejaTeclas(TextField tf) {
      this.tf = tf;
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
      int iMaxCar;
      int iPosCur = 0;
      boolean bValido = true;
      String sEspecial = "";
      char cKey = e.getKeyChar();
      String sTexto = tf.getText();

      if (bAlert) {
        e.consume();
        return;
      }
      // primera tecla: bloqueo de mayúsculas o shift
      if (iContJVM == 0) {
        if (e.getKeyCode() == KeyEvent.VK_CAPS_LOCK || e.getKeyCode() == KeyEvent.VK_SHIFT)
          bContJVM = true;
      }
      iContJVM++;
      // Toma foco del turbo lector
      if ((tf == txtRfc || tf == txtRfc2) && tf.getText().length() == 90)
        iEstadoBMCB = 1;
      if ((tf == txtRfc || tf == txtRfc2) && tf.getText().length() == 24 && !tf.getText().substring(0, 1).equals("%"))
        iEstadoBMCB = 2;
      if (e.getKeyCode() == KeyEvent.VK_INSERT && e.isShiftDown() == true) {
        e.consume();
        return;
      }
      else if (e.getKeyCode() == KeyEvent.VK_V && e.isControlDown() == true) {
        e.consume();
        return;
      }
      if (tf == txtRfc || tf == txtRfc2) {
        if (iEstadoBMCB == 1) {
          if (tf == txtRfc)
            txtRfc2.requestFocus();
          else if (tf == txtRfc2)
            txtRfc.requestFocus();
        }
        if (iEstadoBMCB == 1 && tf == txtRfc) {
          sNombreBanda = tf.getText().substring(15, 58).trim().toUpperCase();
          txtRfc.setText(txtRfc.getText().substring(1, 14).toUpperCase());
          txtRfc2.setText(txtRfc.getText());
          btRfc.requestFocus();
          txtRfc.setCaretPosition(0);
          e.consume();
          btRfc_Click();
          return;
        }
        else if (iEstadoBMCB == 1 && tf == txtRfc2) {
          sNombreBanda = tf.getText().substring(15, 58).trim().toUpperCase();
          txtRfc2.setText(txtRfc2.getText().substring(1, 14).toUpperCase());
          txtRfc.setText(txtRfc2.getText());
          btRfc.requestFocus();
          txtRfc2.setCaretPosition(0);
          e.consume();
          btRfc_Click();
          return;
        }
        else if (iEstadoBMCB == 2) {
          if (tf == txtRfc) {
            if (txtRfc.getText().length() == 24 && !txtRfc.getText().substring(0, 1).equals("%")) {
              txtRfc.setText(txtRfc.getText().substring(0, 13).toUpperCase());
              txtRfc2.setText(txtRfc.getText());
              btRfc.requestFocus();
              txtRfc.setCaretPosition(0);
              e.consume();
              btRfc_Click();
              return;
            }
            else
              return;
          }
          // confirmación del RFC
          else if (tf == txtRfc2) {
            if (txtRfc2.getText().length() == 24 && !txtRfc2.getText().substring(0, 1).equals("%")) {
              txtRfc2.setText(txtRfc2.getText().substring(0, 13).toUpperCase());
              txtRfc.setText(txtRfc2.getText());
              btRfc.requestFocus();
              txtRfc2.setCaretPosition(0);
              e.consume();
              btRfc_Click();
              return;
            }
            else
              return;
          }
        }
        else
          return;
      } // tf == txtRfc

      // teclas de navegación y edición
      if (e.getKeyCode() == KeyEvent.VK_END || e.getKeyCode() == KeyEvent.VK_HOME || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_DELETE ||
          e.getKeyCode() == KeyEvent.VK_BACK_SPACE || e.getKeyCode() == KeyEvent.VK_SHIFT) {
         return;
      }
      // enter
      else if (e.getKeyChar() == '\n' && tf != txtFecha) {
        e.consume();
        tf.transferFocus();
        return;
      }
      // back space
      else if (e.getKeyChar() == '\b')
        return;
      // tabulador
      else if (e.getKeyCode() == KeyEvent.VK_TAB) {
        if (tf == txtFecha && !validaRangoFecha(txtFecha.getText().trim(), true))
          e.consume();
        return;
      }
      // caracteres inválidos
      else if (e.getKeyChar() == 180 || e.getKeyChar() == '`' || e.getKeyChar() == '¨') {
        e.consume();
        return;
      }

      // Nombre completo, nombre, apellido paterno, apellido materno
        if (tf == txtNombre || tf == txtPaterno || tf == txtMaterno || tf == txtNomCompleto) {
          iMaxCar = 0;
          sEspecial = "";
          // nombre completo
          if (tf == txtNomCompleto) {
            iMaxCar = 59;
            sEspecial = "ABCDEFGHIJKLMNOPQRSTUVWXYZ. Ñ'&";
          }
          // nombre, apellido paterno, apellido materno
          else {
            iMaxCar = 59;
            sEspecial = "ABCDEFGHIJKLMNOPQRSTUVWXYZ. Ñ'&";
            if (tf == txtPaterno || tf == txtMaterno)
              sEspecial = "ABCDEFGHIJKLMNOPQRSTUVWXYZ Ñ'&";
          }
          // longitud y caracteres válidos
          if (!BuscEspec(String.valueOf(cKey), sEspecial) || sTexto.length() > iMaxCar)
            e.consume();
          return;
        }
        // RFC
        else if (tf == txtRfc || tf == txtRfc2) {
          iMaxCar = 12;
          sEspecial = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789ñ&";
          // longitud y caracteres válidos
          if (!BuscEspec(String.valueOf(cKey), sEspecial) || sTexto.length() > iMaxCar)
            e.consume();
          return;
        }

      // slash solo para la fecha
      if (cKey == '/' && tf != txtFecha) {
        e.consume();
        return;
      }

      iPosCur = tf.getCaretPosition();
      // fecha
      if (tf == txtFecha) {
        // enter
        if (e.getKeyChar() == '\n') {
          e.consume();
          if (validaRangoFecha(txtFecha.getText().trim(), true))
            txtFecha.transferFocus();
          return;
        }
        // numérico
        if (sTexto.length() > 9 || !BuscEspec(String.valueOf(cKey), "0123456789/")) {
          e.consume();
          return;
        }
        // validar fecha y agregar los slash si se borraron
        if (BuscEspec(String.valueOf(cKey), "0123456789/")) {
          if (tf.getText().length() == 1 || tf.getText().length() == 4) {
            e.consume();
            tf.setText(tf.getText().substring(0, iPosCur) + cKey + tf.getText().substring(iPosCur) + "/");
            tf.setCaretPosition(tf.getText().length());
          }
        }
        return;
      }
      // numéricos
      if (sTexto.length() > 13 || !BuscEspec(String.valueOf(cKey), "0123456789"))
        e.consume();
    }

    public void keyTyped(KeyEvent e) {
      boolean bValido = true;
      String sEspecial = "";
      int iMaxCar = 0;
      // back space
      if (e.getKeyChar() == '\b')
        return;

      // nombre, apellido paterno, apellido  materno, nombre completo
      if (tf == txtNomCompleto) {
        iMaxCar = 59;
        sEspecial = "ABCDEFGHIJKLMNOPQRSTUVWXYZ. Ñ'&";
      }
      else if (tf == txtNombre || tf == txtPaterno || tf == txtMaterno) {
        iMaxCar = 59;
        sEspecial = "ABCDEFGHIJKLMNOPQRSTUVWXYZ. Ñ'&";
        if (tf == txtPaterno || tf == txtMaterno)
          sEspecial = "ABCDEFGHIJKLMNOPQRSTUVWXYZ Ñ'&";
      }
      else if (tf == txtRfc || tf == txtRfc2) {
        iMaxCar = 12;
        sEspecial = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789Ñ&";
      }
      else if (tf == txtFecha) {
        iMaxCar = 9;
        sEspecial = "0123456789/";
      }
      // para el resto de los campos
      else {
        iMaxCar = 13;
        sEspecial = "0123456789";
      }

      // solo sin control de la JVM y fuera de los campos de RFC
      if (bContJVM == false && tf != txtRfc && tf != txtRfc2) {
        if (!BuscEspec(String.valueOf(e.getKeyChar()), sEspecial) || tf.getText().length() > iMaxCar)
          e.consume();
      }
    }
  } // class


  // valida caracteres numéricos y especiales
  private boolean BuscEspec(String sCadena, String sCaracteres) {
    String sCar = "";
    boolean bExiste = true;

    for (int iX = 0; iX < sCadena.length(); iX++) {
      sCar = sCadena.substring(iX, iX + 1);
      if (sCaracteres.length() > 0 && sCaracteres.toUpperCase().indexOf(String.valueOf(sCar).toUpperCase()) == -1)
        bExiste = false;
    }
    return bExiste;
  }

  // valida que la fecha exista (año de 2 o 4 dígitos)
  private boolean FechaValida(String sAnio, String sMes, String sDia) {
    String sFecha = sAnio + sMes + sDia;
    String sFormato;
    if (sAnio.length() == 2)
      sFormato = "yyMMdd";
    else
      sFormato = "yyyyMMdd";
    try {
      DateFormat dfFecha = new SimpleDateFormat(sFormato);
      dfFecha.setLenient(false);
      dfFecha.parse(sFecha);
      return true;
    }
    catch (ParseException e) {
      if (sAnio.length() == 2)
        sMensaje = "Fecha de nacimiento o fecha de inicio\nde actividades en RFC inválida.";
      else
        sMensaje = "Fecha de Pago inválida. \n Formato (dd/mm/aaaa).";
      return false;
    }
    catch (IllegalArgumentException e) {
      if (sAnio.length() == 2)
        sMensaje = "Fecha de nacimiento o fecha de inicio\nde actividades en RFC inválida.";
      else
        sMensaje = "Fecha de Pago inválida. \n Formato (dd/mm/aaaa).";
      return false;
    }
  }

  // valida la confirmación del RFC
  private boolean Validacion2() {
    oFocus = txtRfc2;
    if (txtRfc2.getText().trim().equals("")) {
      alert("Aviso!", "Debe introducir su RFC y su confirmación.");
      return false;
    }
    // créditos del proyecto
    if (txtRfc.getText().equals("AAAA700101AA1") && txtRfc2.getText().equals("AAAA701A")) {
      alert("Aviso!", "Responsable de Proyecto:\nLic. Nombre Ejemplo Uno.");
      return false;
    }
    if (txtRfc.getText().equals("BBBB700101BB2") && txtRfc2.getText().equals("BBBB701B")) {
      alert("Aviso!", "Líder de Proyecto:\nIng. Nombre Ejemplo Dos.");
      return false;
    }
    if (txtRfc.getText().equals("CCCC700101CC3") && txtRfc2.getText().equals("CCCC701C")) {
      alert("Aviso!", "Ingeniería del Proyecto:\nIng. Nombre Ejemplo Tres.");
      return false;
    }
    if (txtRfc.getText().equals("DDDD700101DD4") && txtRfc2.getText().equals("DDDD701D")) {
      alert("Aviso!", "Análisis, Diseño y Codificación:\nIng. Nombre Ejemplo Cuatro.");
      return false;
    }
    if (txtRfc.getText().equals("EEEE700101EE5") && txtRfc2.getText().equals("EEEE701E")) {
      alert("Aviso!", "Codificación para recepción:\nLic. Nombre Ejemplo Cinco.");
      return false;
    }
    if (txtRfc.getText().equals("FFFF700101FF6") && txtRfc2.getText().equals("FFFF701F")) {
      alert("Aviso!", "Codificación para cadena XML de salida:\nIng. Nombre Ejemplo Seis.");
      return false;
    }
    if (!txtRfc.getText().trim().equals(txtRfc2.getText().trim().toUpperCase())) {
      alert("Confirmación ", "La confirmación de su RFC no es válida.");
      return false;
    }
    txtRfc2.setText(txtRfc2.getText().trim().toUpperCase());
    return true;
  }

  // valida formato y rango de la fecha de pago con anterioridad
  private boolean validaRangoFecha(String sFecha, boolean bMensaje) {
    boolean bValida = true;
    oFocus = txtFecha;
    if (sFecha.length() <= 0)
      return true;
    if (sFecha.length() != 10) {
      if (bMensaje)
        alert("Validación ", "Fecha de Pago con Anterioridad inválida. \n Formato (dd/mm/aaaa).");
      bValida = false;
    }
    else if (!sFecha.substring(2, 3).equals("/") || !sFecha.substring(5, 6).equals("/")) {
      if (bMensaje)
        alert("Validación", "Fecha de Pago con Anterioridad inválida. \n Formato (dd/mm/aaaa).");
      bValida = false;
    }
    else if (!FechaValida(sFecha.substring(6, 10), sFecha.substring(3, 5), sFecha.substring(0, 2))) {
      if (bMensaje)
        alert("Validación ", sMensaje);
      bValida = false;
    }
    else {
      if (bValida && fechaCorriente(sFecha, 2)) {
        if (bMensaje)
          alert("Validación ", "Fecha de Pago con Anterioridad inválida.\n(La fecha no debe ser menor al 01/03/2002).");
        bValida = false;
      }
      if (bValida && !fechaCorriente(sFecha, 1)) {
        if (bMensaje)
          alert("Validación ", "Fecha de Pago con Anterioridad inválida.\n(La fecha no debe ser mayor al día de hoy).");
        bValida = false;
      }
      if (bValida && !fechaPeriodo(sFecha)) {
        if (bMensaje)
          alert("Validación ", "Fecha de Pago con Anterioridad inválida.\n(La fecha no debe ser menor al inicio del período).");
        bValida = false;
      }
    }
    if (!bMensaje)
      oFocus = null;
    return bValida;
  }

  // validacion de la fecha del período
  private boolean fechaPeriodo(String sFecha) {
    int iMesIni = 0, iMesFin = 0, iDiaIni = 0;
    Calendar fecIPer = Calendar.getInstance();
    Calendar fecFPer = Calendar.getInstance();
    int iAnoIni = 0;
    // periodicidad del impuesto
    String sPer = aPeriodosG[aCtrlPeriodo[chPer.getSelectedIndex()]][3];
    // mes inicial
    String sIni = sPer.substring(0, 2);
    // mes final
    String sFin = sPer.substring(2, 4);
    int iAnio = Integer.valueOf(sFecha.substring(6, 10)).intValue();
    int iMes = Integer.valueOf(sFecha.substring(3, 5)).intValue() - 1;
    int iDia = Integer.valueOf(sFecha.substring(0, 2)).intValue();
    fecIPer.clear();
    fecIPer.set(iAnio, iMes, iDia);
    fecFPer.clear();
    // si el impuesto es anual
    if (convierteAInt(sPer) == 0)
      return true;
    // el ejercicio inicial
    if (convierteAInt(sIni) <= convierteAInt(sFin))
      iAnoIni = convierteAInt(chEje.getItem(chEje.getSelectedIndex()));
    else
      iAnoIni = convierteAInt(chEje.getItem(chEje.getSelectedIndex())) - 1;
    // toma la fecha por el período
    fecFPer.set(iAnoIni, convierteAInt(sIni)-1, 1);
    if (fecFPer.before(fecIPer) || fecFPer.equals(fecIPer))
      return true;
    return false;
  }


  // lee las exclusiones de cada impuesto
  private Integer [] leeExclusion(int iPos) {
    boolean self = false;
    String sReg = "";
    StringBuffer sCadena = new StringBuffer();
    int iWhile = 0, iPos1 = -1, i = 0;
    Integer iPosExc = new Integer(traePosicion("Exclusiones", 1));
    // toma la cadena de exclusiones del impuesto actual
    sReg = aImpuestosG[iPos][iPosExc.intValue()];
    if (sReg == null) {
      sReg = null;
      iPosExc = null;
      return (new Integer [0]);
    }
    Integer [] aExcl = new Integer[aImpuestosG.length];
    StringBuffer sBuf = new StringBuffer("");
    for (i = 0; i < sReg.length(); i++) {
      String sCar = sReg.substring(i, i + 1);
      if (!sCar.equals(",")) {
        sBuf.append(sCar);
        if (i == (sReg.length() - 1)) {
          aExcl[++iPos1] = new Integer(sBuf.toString());
          sBuf = new StringBuffer("");
        }
      }
      else {
        aExcl[++iPos1] = new Integer(sBuf.toString());
        sBuf = new StringBuffer("");
      }
    }
    // elimina los nulos
    for (iWhile = 0; iWhile < aExcl.length && aExcl[iWhile] != null; iWhile++)
      ;
    Integer [] aDatos = new Integer[iWhile];
    for (i = 0; i < aDatos.length; i++)
        aDatos[i] = aExcl[i];
    sReg = null;
    iPosExc = null;
    return aDatos;
  }

  // valida que el impuesto actual no se encuentre excluido por otro
  private int validaExclusion(int iPos) {
    String sImp = "";
    Integer [] aExc = null;
    for (int i = 0; i < vDatos.size(); i++) {
      sImp = ((itemDatos)vDatos.elementAt(i)).m_renglon;
      // si el impuesto tiene exclusiones
      if (sImp != null && !sImp.equals("**") && !sImp.equals("")) {
        // toma los datos de exclusión
        aExc = leeExclusion(new Integer(sImp).intValue());
        // recorre las exclusiones del impuesto contra el impuesto actual
        for (int iE = 0; iE < aExc.length; iE++) {
          if (aExc[iE].intValue() == iPos) {
            aExc = null;
            return (new Integer(sImp)).intValue();
          }
        }
      }
    }
    aExc = null;
    return (-1);
  }

  class itemDatos {
    // datos
    protected String m_cve = "";
    protected String m_desc = "";
    protected String m_valor = "";
    protected String m_renglon = "";
    protected int m_orden = 0;
    public int m_captura = 0;
    // crea objeto
    protected void cargaDatos(String sCve, String sDesc, String sVal, String sRen, int iOrden) {
      m_cve = sCve;
      m_desc = sDesc;
      m_valor = sVal;
      m_renglon = sRen;
      m_orden = iOrden;
      m_captura = 0;
    }
  }


  static class cComp_Mouse extends MouseAdapter {
    Component cObjeto;
    private final AppImpuestoVen oApp;

    cComp_Mouse(AppImpuestoVen oVen, Component cComp) {
      oApp = oVen;
      cObjeto = cComp;
    }

    public void mousePressed(MouseEvent e) {

      String sFec = "";
      oApp.oFocusC = cObjeto;

      sFec = oApp.txtFecha.getText().trim();
      if (sFec.length() > 0 && oApp.oFocusC != oApp.txtFecha) {
        if (!oApp.validaRangoFecha(sFec, true)) {
          e.consume();
        }
        return;
      }
      oApp.oFocusC = null;
    }

    public void mouseReleased(MouseEvent e) {
      if (e.isPopupTrigger()) {
        e.consume();
        return;
      }
    }
  }

}
