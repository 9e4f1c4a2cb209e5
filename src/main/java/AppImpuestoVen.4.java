import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.text.DecimalFormat;
import java.util.Vector;

public class AppImpuestoVen extends Applet {
  private static String sTipoPersona = "M";
  //Variable para controlar el renglon de impuesto seleccionado del complemento
  private int iRengActual = 0;
  //Almacena los periodos por impuesto del impuesto.
  private Vector vConceptoPeriodo = new Vector(10, 10);
  //Bandera de estado del BMCB
  private int iEstadoBMCB = 0;
  //Guarda los valores completos del contribuyente seleccionado
  private Vector vDatos = new Vector(100, 10);
  //guarda los cargos y los abonos con que se conforma el complemento.
  private Vector vCargoAbono = new Vector(10, 10);

  /**
   * Guarda la fila de cada periodo mostrado, por que existen periodos con
   * las mismas caracteristicas y para diferenciarlos se necesita un campo auxiliar.
   **/
  private int[] aCtrlPeriodo = null;

  //Campos de texto del formulario.
  private TextField txtRfc = new TextField();
  private TextField txtNomCompleto = new TextField();
  private TextField txtPaterno = new TextField();
  private TextField txtMaterno = new TextField();
  private TextField txtNombre = new TextField();
  private TextField txtRfc2 = new TextField();
  private TextField txtFecha = new TextField();
  private TextField txtFav = new TextField();
  private TextField txtMon = new TextField();
  private TextField txtNet = new TextField();
  private TextField txtCar = new TextField();
  private TextField txtConParcialidad = new TextField();
  private TextField txtSinParcialidad = new TextField();

  //cuadros de opciones del formulario.
  private Choice chImp = new Choice();
  private Choice chImpBase = new Choice();
  private Choice chPer = new Choice();
  private Choice chTipo = new Choice();
  private Choice chEje = new Choice();
  private Choice chCar = new Choice();
  private Choice chApp = new Choice();

  //radio buttons del formulario.
  private Checkbox chkM = new Checkbox("Mensual", cbg, true);
  private Checkbox chkB = new Checkbox("Bimestral", cbg, false);
  private Checkbox chkT = new Checkbox("Trimestral", cbg, false);
  private Checkbox chkC = new Checkbox("Cuatrimestral", cbg, false);
  private Checkbox chkS = new Checkbox("Semestral", cbg, false);
  private Checkbox chkLiq = new Checkbox();

  //checkbox del primer y segunto ejercicio cuando se declara el 1er. trimestre.
  private Checkbox chkEjeDos = new Checkbox();

  //Etiquetas del formulario.
  private Label lblNomCompleto = new Label();
  private Label lblPaterno = new Label();
  private Label lblMaterno = new Label();
  private Label lblNom = new Label();
  private Label lblImporte = new Label();

  //Etiqueta para verificar si el sistema debe desabilitar el campo de parcialidades.
  private Label lblConParcialidad = new Label();
  private Label lblSinParcialidad = new Label();

  //Botones del formulario.
  private Button btBorraTodo = new Button();
  private Button btBorraDatos = new Button();

  //List's del formulario
  private List lstDatos = new ListaDatos(this);
  private List lstCargoAbono = new List();

  //Objeto para trabajar con decimales en String's
  private DecimalFormat decimalFormat = new DecimalFormat();

  //----------------------------------------------------------------------------
  /**
   * Pone en el cuadro de opciones de Periodo los periodos relacionado
   * al Impuesto seleccionado.
   * @param periodo String: Clave del periodo (MM, BB, TT, CC, SA, SB, EE)
   **/
  private void populatePeriodo(String periodo) {
    boolean liquidacion = false;
    boolean ejercicioDos = false;

    //Borra lo que este en el cuadro de opciones.
    chPer.removeAll();

    int count = 0;

    for (int fila = 0; fila < aPeriodosG.length; fila++) {
      if (aPeriodosG[fila][2].equals(periodo)) {
        chPer.addItem(aPeriodosG[fila][1]);

        //guarda la fila del periodo agregado
        aCtrlPeriodo[count] = fila;

        count++;
      }
    }

    populaEjercicio(periodo);

    if (periodo.equals("TT")) {
      //Habilitar el checkbox del primer y segundo ejercicio
      ejercicioDos = validaTrimestre();
    }
    else if (periodo.equals("SA") || periodo.equals("SB")) {
      if (periodo.equals("SA"))
        chkLiq.setState(false);

      //Checa si se requiere la liquidacion de Impuestos
      int posicion = 0;

      if (sTipoPersona.equals("F"))
        posicion = traePosicion("PeriodosF", 1);
      else
        posicion = traePosicion("PeriodosM", 1);

      if (aImpuestosG[iRengActual][posicion].trim().substring(5, 6).equals("1") &&
          sTipoPersona.equals("M") ) {
        if (aImpuestosG[iRengActual][posicion].trim().substring(4, 5).equals("1"))
          liquidacion = true;
        else
          chkLiq.setState(true);
      }
    }
    else if (periodo.equals("CC"))
      validaCuatrimestre();
    else if (periodo.equals("EE"))
      eliminaItem(chEje);

    if (!periodo.equals("SA") && !periodo.equals("SB"))
      chkLiq.setState(false);

    //Habilita el checkbox de Liquidacion de Impuesto
    chkLiq.setEnabled(liquidacion);

    //habilita o desabilita la opcion para declarar un layout para el ejercicio
    //del primer Trimestre.
    chkEjeDos.setEnabled(ejercicioDos);

    if (!periodo.equals("TT"))
      chkEjeDos.setState(false);
  }

  //-------------------------------------------------------------------------------
  /**
   * Vacia, deshabilita los campos de captura y deshabilita y vacia los cuadros de
   * opciones. Ademas resetea el sistema.
   * @param limpiaTodo boolean: parametro para borrar todos los campos y resetear
   *                            el sistema.
   **/
  private void limpiaCampos(boolean limpiaTodo) {
    chPer.select(0);

    chEje.select(0);
    txtCar.setText("");
    txtFecha.setText("");
    txtMon.setText("");
    txtNet.setText("");
    txtConParcialidad.setText("");
    txtSinParcialidad.setText("");
    chkLiq.setState(false);
    chkEjeDos.setState(false);
    txtFav.setText("");

    deshabilitaPeriodos();

    if (!chkM.isEnabled() &&
        !chkB.isEnabled() &&
        !chkT.isEnabled() &&
        !chkC.isEnabled() &&
        !chkS.isEnabled()) {
      chkM.setState(true);
      populatePeriodo("EE");
    }
    else {
      if (chkS.getState() == true) {
        populatePeriodo("SA");
      }
      if (chkC.getState() == true) {
        populatePeriodo("CC");
      }
      if (chkT.getState() == true) {
        populatePeriodo("TT");
      }
      if (chkB.getState() == true) {
        populatePeriodo("BB");
      }
      if (chkM.getState() == true) {
        populatePeriodo("MM");
      }
    }

    if (limpiaTodo) {
      txtRfc.setText("");
      txtRfc2.setText("");
      txtNomCompleto.setText("");
      txtPaterno.setText("");
      txtMaterno.setText("");
      txtNombre.setText("");
      lblImporte.setText("");
      lstDatos.removeAll();
      btBorraTodo.setEnabled(false);
      btBorraDatos.setEnabled(false);
      vDatos = new Vector(100, 10);
      vCargoAbono = new Vector(10, 10);
      vConceptoPeriodo = new Vector(10, 10);
      iRengActual = 0;
      lstCargoAbono.removeAll();

      /**
       * Borra los impuestos aplicables , las contribuciones y las formas
       * de compensacion y pago.
       **/
      chCar.removeAll();
      chApp.removeAll();
      chImp.removeAll();
      chImpBase.removeAll();

      //Selecciona el tipo de complemento normal
      chTipo.select(0);
      txtRfc.requestFocus();
    }

  } //Fin de limpiaCampos.

  /**
   * Crea el rengon de cabecera del complemento con sus respectivos conceptos
   * @param columna int: Columna de la matriz donde se localiza el valor de cada
   *            campo del rengion de cabecera, asi como la clave y descripcion de
   *            cada concepto requerido.
   *            columna = 1 => campos separados con el separador dado.
   *            columna = 3 => campo para el formato XML.
   *            otra columna => campos separados con ":".
   * @param separador String: simbolo por el cual el sistema debe de separar los
   *                  campos de los conceptos del rengon.
   * @return String: con el rengon cabeza totalmente armado para ser incluido en
   *         el complemento.
   **/
  private String incluyeCabecera(int columna, String separador) {
    String retorno = "";

    //Si el campo es para el formato XML
    if (columna == 3) {
      retorno =
          "<IDENTIFICACION>" +
          //Empieza concepto de RFC del beneficiario
          "<CONCEPTO>" +
          "<CLAVE>" + aCabeceraG[1][1] + "</CLAVE>" +
          "<DESCRIPCION>" + getXMLFormat(aCabeceraG[1][2]) +
          "</DESCRIPCION>" +
          "<VALOR>" + getXMLFormat(txtRfc.getText()) + "</VALOR>" +
          "<VALORIMPRESION>" + getXMLFormat(txtRfc.getText()) +
          "</VALORIMPRESION>" +
          "</CONCEPTO>";
      if (iEstadoBMCB == 0) {
        //Concepto Apellido Paterno
        retorno += "<CONCEPTO>" +
            "<CLAVE>" + aCabeceraG[2][1] + "</CLAVE>" +
            "<DESCRIPCION>" + getXMLFormat(aCabeceraG[2][2]) +
            "</DESCRIPCION>" +
            "<VALOR>" + getXMLFormat(txtPaterno.getText().trim()) +
            "</VALOR>" +
            "<VALORIMPRESION>" +
            getXMLFormat(txtPaterno.getText().trim()) +
            "</VALORIMPRESION>" +
            "</CONCEPTO>";
        if (txtMaterno.getText().trim().length() > 0) {
          //Concepto Apellido Materno
          retorno += "<CONCEPTO>" +
              "<CLAVE>" + aCabeceraG[3][1] +
              "</CLAVE>" +
              "<DESCRIPCION>" + getXMLFormat(aCabeceraG[3][2]) +
              "</DESCRIPCION>" +
              "<VALOR>" + getXMLFormat(txtMaterno.getText().trim()) +
              "</VALOR>" +
              "<VALORIMPRESION>" +
              getXMLFormat(txtMaterno.getText().trim()) +
              "</VALORIMPRESION>" +
              "</CONCEPTO>";
        }
        retorno += "<CONCEPTO>" +
            //Concepto Nombre del beneficiario
            "<CLAVE>" + aCabeceraG[4][1] + "</CLAVE>" +
            "<DESCRIPCION>" + getXMLFormat(aCabeceraG[4][2]) +
            "</DESCRIPCION>" +
            "<VALOR>" +
            getXMLFormat(txtNombre.getText().trim()) +
            "</VALOR>" +
            "<VALORIMPRESION>" +
            getXMLFormat(txtNombre.getText().trim()) +
            "</VALORIMPRESION>" +
            "</CONCEPTO>";
      }
      else {
        retorno += "<CONCEPTO>" +
            //Concepto de Razon Social del beneficiario
            "<CLAVE>" + aCabeceraG[5][1] + "</CLAVE>" +
            "<DESCRIPCION>" + getXMLFormat(aCabeceraG[5][2]) +
            "</DESCRIPCION>" +
            "<VALOR>" +
            getXMLFormat(txtNomCompleto.getText().trim()) +
            "</VALOR>" +
            "<VALORIMPRESION>" +
            getXMLFormat(txtNomCompleto.getText().trim()) +
            "</VALORIMPRESION>" +
            "</CONCEPTO>";
      }

      retorno += "<CONCEPTO>";
      //Concepto Importe de todas las declaraciones.
      retorno += "<CLAVE>" + aCabeceraG[6][1] + "</CLAVE>" +
          "<DESCRIPCION>" + getXMLFormat(aCabeceraG[6][2]) +
          "</DESCRIPCION>" +
          "<VALOR>" + getXMLFormat(sinComas(lblImporte.getText())) +
          "</VALOR>" +
          "<VALORIMPRESION>" + getXMLFormat(lblImporte.getText()) +
          "</VALORIMPRESION>" +
          "</CONCEPTO>";
      retorno += "<CONCEPTO><CLAVE>20001</CLAVE><DESCRIPCION>" +
          getXMLFormat("Clave de Banco") +
          "</DESCRIPCION><VALOR></VALOR><VALORIMPRESION></VALORIMPRESION></CONCEPTO>";
      retorno += "<CONCEPTO><CLAVE>20002</CLAVE><DESCRIPCION>" +
          getXMLFormat("N\u00famero de Operaci\u00f3n") +
          "</DESCRIPCION><VALOR></VALOR><VALORIMPRESION></VALORIMPRESION></CONCEPTO>";
      retorno += "<CONCEPTO><CLAVE>40002</CLAVE><DESCRIPCION>" +
          getXMLFormat("Fecha de Presentaci\u00f3n del Pago") +
          "</DESCRIPCION><VALOR></VALOR><VALORIMPRESION></VALORIMPRESION></CONCEPTO>";
      retorno += "<CONCEPTO><CLAVE>40003</CLAVE><DESCRIPCION>" +
          getXMLFormat("Hora de Presentaci\u00f3n del Pago") +
          "</DESCRIPCION><VALOR></VALOR><VALORIMPRESION></VALORIMPRESION></CONCEPTO>";
      retorno += "</IDENTIFICACION>";
    } //fin del if del formato XML
    else { //formato de campos separados
      retorno += aCabeceraG[1][columna];
      //si la columna es 1 usa el separador dado
      if (columna == 1) {
        retorno += separador + txtRfc.getText() + "|";
      }
      else { //en otro caso usa ":"
        retorno += ":" + txtRfc.getText() + "|";
      }
      if (iEstadoBMCB == 0) {
        retorno += aCabeceraG[2][columna];
        //si la columna es 1 usa el separador dado
        if (columna == 1) {
          retorno += separador + txtPaterno.getText().trim() + "|";
        }
        else { //en otro caso usa ":"
          retorno += ":" + txtPaterno.getText().trim() + "|";
        }
        if (txtMaterno.getText().trim().length() > 0) {
          retorno += aCabeceraG[3][columna];
          //si la columna es 1 usa el separador dado
          if (columna == 1) {
            retorno += separador + txtMaterno.getText().trim() + "|";
          }
          else { //en otro caso usa ":"
            retorno += ":" + txtMaterno.getText().trim() + "|";
          }
        }
        retorno += aCabeceraG[4][columna];
        //si la columna es 1 usa el separador dado
        if (columna == 1) {
          retorno += separador + txtNombre.getText().trim() + "|";
        }
        else { //en otro caso usa ":"
          retorno += ":" + txtNombre.getText().trim() + "|";
        }
      }
      else {
        retorno += aCabeceraG[5][columna];
        //si la columna es 1 usa el separador dado
        if (columna == 1) {
          retorno += separador + txtNomCompleto.getText().trim() + "|";
        }
        else { //en otro caso usa ":"
          retorno += ":" + txtNomCompleto.getText().trim() + "|";
        }
      }
      retorno += aCabeceraG[6][columna];
      //si la columna es 1 usa el separador dado
      if (columna == 1) {
        retorno += separador + sinComas(lblImporte.getText()) + "|";
      }
      else { //en otro caso usa ":"
        retorno += ":" + lblImporte.getText() + "|";
      }
    } //fin del else (formato de campos separados)
    return retorno;
  }

  /**
   * Trae la clave numerica del periodo seleccionado.
   * @return String: la clave del ultimo periodo de la matriz de periodos cuya
   * descripcion es igual al periodo seleccionado; vacio si no se encuentra.
   **/
  private String obtenPeriodo() {
    String retorno = "";

    for (int fila = 0; fila < aPeriodosG.length; fila++) {
      if (aPeriodosG[fila][1].equals(chPer.getItem(chPer.getSelectedIndex()))) {
        retorno = "" + Integer.valueOf(aPeriodosG[fila][0]).intValue();
      }
    }
    return retorno;
  }

  /**
   * Trae el numero de pesos totales del neto a pagar.
   * @return long valor del total, si sucede alguna excepcion regresa 0 (cero).
   **/
  private long cantidadAPagar() {
    long total = 0;
    String stringTmp = "0" + sinComas(txtNet.getText());

    try {
      total = Long.valueOf(stringTmp.trim()).longValue();
    }
    catch (NumberFormatException x) {
      alert("Error.",
            "Excepci\u00f3n al formatear un n\u00famero." + "\n(" + x.getMessage() + ")");
    }
    return total;
  }

  /**
   * Resta dos valores del complemento (contribuciones - forma de pagar)
   * el resultado se convierte y si es negativo es el valor del impuesto
   * donde anteriormente se incluyo el pago incorrecto o en exceso.
   * @return long : valor el cual indica si se declaro un impuesto en 0 (cero)
   * o se pago de más.
   **/
  private long validaCantidadCargo() {
    long valorCargo = 0;

    String montoCargo = "0" + sinComas(txtMon.getText());
    try {
      valorCargo = totalContribuciones() - (totalFormasPago() +
                                            Long.valueOf(montoCargo.trim()).
                                            longValue());
    }
    catch (NumberFormatException x) {
      alert("Error.",
            "Excepci\u00f3n al formatear un n\u00famero." + "\n(" + x.getMessage() + ")");
    }
    return valorCargo;
  }

  /**
   * Resta dos valores del complemento (contribuciones - forma de pagar)
   * el resultado se convierte y si es negativo es el valor del impuesto
   * donde anteriormente se incluyo el pago incorrecto o en exceso.
   * @return long : valor el cual indica si se declaro un impuesto en 0 (cero)
   * o se pago de más.
   **/
  private long finalCantidadCargo() {
    long valorCargo = 0;

    try {
      valorCargo = totalContribuciones() - totalFormasPago();
    }
    catch (NumberFormatException x) {
      alert("Error.",
            "Excepci\u00f3n al formatear un n\u00famero." + "\n(" + x.getMessage() + ")");
    }
    return valorCargo;
  }

  /**
   * Valida la cantidad a cargo y recodifica ese valor si solamente el valor es
   * negativo y es un complemento compensado.
   * @return long: valor a cargo tomando en cuenta si se pago de mas
   **/
  private long pagoDeLoIndebido() {
    long temp = 0;
    long cantidadCargo = validaCantidadCargo();

    if (chTipo.getSelectedIndex() != 0 && cantidadCargo < 0)
      temp = Math.abs(cantidadCargo);
    return temp;
  }

  /**
   * Calcula el total de las contribuciones por impuesto donde el <CodigoConcepto>
   * sea textualmente igual a 1.
   * @return long con el valor total.
   **/
  private long totalContribuciones() {
    return calculaMontos("1");
  }

  /**
   * Calcula el total de las formas de pago por impuesto. Estas formas de pago
   * son todos <CodigoConcepto> comparado textualmente igual al valor "2".
   * @return long: el valor total.
   **/
  private long totalFormasPago() {
    return calculaMontos("2");
  }

  /**
   * Borra las comas de los campos con los importes del formulario.
   * @param cadena String: de donde se quitaran las comas.
   * @return String: cadena de entrada sin comas (,).
   **/
  private String sinComas(String cadena) {
    String retorno = cadena.trim() + ",";
    String temp = "";
    int tmp = 0;

    while (retorno.indexOf(",") >= 0) {
      tmp = retorno.indexOf(",");
      temp += retorno.substring(0, tmp);
      retorno = retorno.substring(tmp + 1, retorno.length());
    }
    return temp;
  }

  /**
   * Calcula la cantidad a cargo (valor total de las contribuciones menos el
   * valor total de las formas de pago y del monto capturado) para el impuesto
   * seleccionado y la regresa con formato.
   * @return String equivalente a la resta del valor de las contribuciones menos el valor
   * de las formas de pago.
   **/
  private String pagoNeto() {
    long calcula = 0;
    String neto = "";

    calcula = validaCantidadCargo();
    //caso especial si el tipo de declaracion no es el normal y el valor a cargo es negativo
    //entonces el pago neto tiene valor de "0" (cero).
    if (chTipo.getSelectedIndex() != 0 && calcula < 0)
      calcula = 0;
    neto = String.valueOf(decimalFormat.format(calcula));

    if (habilitaParcialidades(calcula)) {
    }
    return neto;
  }

  /**
   * Suma el neto a pagar al importe total.
   * @return String: con la suma de los dos valores con formato; "0" si hay error.
   **/
  private String importeTotal() {
    long calcula = 0;
    String total = "";
    String imp1 = "0" + sinComas(txtNet.getText());
    String imp2 = "0" + sinComas(lblImporte.getText());

    try {
      calcula = Long.valueOf(imp2.trim()).longValue() +
          Long.valueOf(imp1.trim()).longValue();
      total = decimalFormat.format(calcula);
    }
    catch (NumberFormatException x) {
      alert("Error.",
            "Excepci\u00f3n al formatear un n\u00famero." + "\n(" + x.getMessage() + ")");
      total = "0";
    }
    return total;
  }

  /**
   * Resta el importe dado del importe total.
   * @param newTotal String: El importe a restar.
   * @return String: con la diferencia de los dos valores con formato; "0" si hay error.
   **/
  private String actualizaImporteTotal(String newTotal) {
    long calcula = 0;
    String total = "";
    String imp1 = "0" + sinComas(newTotal);
    String imp2 = "0" + sinComas(lblImporte.getText());

    try {
      calcula = Long.valueOf(imp2.trim()).longValue() -
          Long.valueOf(imp1.trim()).longValue();
      total = decimalFormat.format(calcula);
    }
    catch (NumberFormatException x) {
      alert("Error.",
            "Excepci\u00f3n al formatear un n\u00famero." + "\n(" + x.getMessage() + ")");
      total = "0";
    }
    return total;
  }

  /**
   * Habilita/deshabilita los campos de texto para el impuesto seleccionado.
   **/
  private void deshabilitaCampos() {
    if (aCargosG[iRengActual][2] != null) {
      txtFav.setEnabled(true);
      txtFav.setBackground(Color.white);
    }
    else {
      txtFav.setEnabled(false);
      txtFav.setBackground(new Color(165, 165, 165));
    }
    if (aCargosG[iRengActual][3] != null) {
      txtCar.setEnabled(true);
      txtCar.setBackground(Color.white);
    }
    else {
      txtCar.setEnabled(false);
      txtCar.setBackground(new Color(165, 165, 165));
    }
    if (vDatos.size() >= 1) {
      btBorraTodo.setEnabled(true);
    }
  }

  /**
   * Deshabilita o habilita los periodos de acuerdo al tipo de persona y
   * segun el impueto seleccionado y la bandera en el vector de impuestos
   * para saber si en dicho concepto existe un periodo mensual, bimestral,
   * trimestral, cuatrimestral o semestral.
   **/
  private void deshabilitaPeriodos() {
    int i = 0;
    int posicion = 0;

    if (sTipoPersona.equals("F"))
      posicion = traePosicion("PeriodosF", 1);
    else
      posicion = traePosicion("PeriodosM", 1);

    String caracter = aImpuestosG[iRengActual][posicion].trim();

    //desabilita los semestres con base al vector de impuestos
    chkS.setEnabled(caracter.substring(4, 5).equals("1") ||
                    caracter.substring(5, 6).equals("1"));
    chkS.setState(caracter.substring(4, 5).equals("1"));

    //desabilita los cuatrimestres con base al vector de impuestos
    chkC.setEnabled(caracter.substring(3, 4).equals("1"));
    chkC.setState(caracter.substring(3, 4).equals("1"));

    //desabilita los trimestres con base al vector de impuestos
    chkT.setEnabled(caracter.substring(2, 3).equals("1"));
    chkT.setState(caracter.substring(2, 3).equals("1"));

    //desabilita los bimestres con base al vector de impuestos
    chkB.setEnabled(caracter.substring(1, 2).equals("1"));
    chkB.setState(caracter.substring(1, 2).equals("1"));

    //desabilita los meses con base al vector de impuestos
    chkM.setEnabled(caracter.substring(0, 1).equals("1"));
    chkM.setState(caracter.substring(0, 1).equals("1"));
  }

  /**
   * Evalua si el impuesto seleccionado puede habilitar la opcion de declarar
   * una parcialidad.
   * @param montoCargo long: el monto a cargo para la resolucion.
   * return boolean: valor bandera para habilitar el checkbox o no.
   **/
  private boolean habilitaParcialidades(long montoCargo) {
    boolean retorno = false;

    if (montoCargo > 0 && (iRengActual == 30 || iRengActual == 33)) {
      //checa si se ha seleccionado un periodo mensual
      if (chkM.getState() && chEje.getSelectedIndex() <= 1)
        retorno = true;
    }
    else {
      if (aImpuestosG[iRengActual]
          [traePosicion("Importe sin la 1ra. Parcialidad", 1)] != null &&
          montoCargo > 0) {
        retorno = true;
      }
    }
    lblSinParcialidad.setEnabled(retorno);
    lblConParcialidad.setEnabled(retorno);
    txtConParcialidad.setEnabled(retorno);

    if (retorno) {
      txtConParcialidad.setBackground(Color.white);
    }
    else {
      txtConParcialidad.setBackground(new Color(165, 165, 165));
      txtConParcialidad.setText("");
      txtSinParcialidad.setText("");
      retorno = true;
    }
    return retorno;
  }

  /**
   * Muestra u oculta los campos de captura del nombre del formulario
   * dependiendo de la bandera de estado del BMCB y los vacia.
   **/
  private void habilitaTipoPersona() {
    boolean visible = true;

    if (iEstadoBMCB != 0)
      visible = false;

    //Campos requeridos para personas fisicas
    lblPaterno.setVisible(visible);
    txtPaterno.setVisible(visible);
    lblMaterno.setVisible(visible);
    txtMaterno.setVisible(visible);
    lblNom.setVisible(visible);
    txtNombre.setVisible(visible);

    //Campo del nombre completo o razon social
    lblNomCompleto.setVisible(!visible);
    txtNomCompleto.setVisible(!visible);

    txtPaterno.setText("");
    txtMaterno.setText("");
    txtNomCompleto.setText("");
    txtNombre.setText("");
  }

  /**
   * Dependiendo del tipo de declaracion, habilita o desabilita los componentes
   * relacionado al tipo de declaracion.
   * @param tipo int: con 1 o 2 habilita, con otro valor deshabilita.
   **/
  private void habilitaTipo(int tipo) {
    if (tipo == 1 || tipo == 2)
      deshabNormal(true, Color.white);
    else
      deshabNormal(false, new Color(165, 165, 165));
  }

}
