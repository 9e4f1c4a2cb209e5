/*
 * Drives AppImpuestoVen the way a hosting page does: a stub answers only FechaServer and
 * MaxConceptos, the applet sits in an unshown Frame, and after init() the tests reach its private
 * components by reflection and call the listeners those components carry. Each simulated event
 * runs on the AWT event thread, and the queue is then drained twice so that follow-up events
 * finish before any assertion. A modal alert blocks the event thread, so avisos polls from a
 * second thread, records each visible Dialog and presses one of its buttons. Most tests open the
 * form with a valid RFC, capture amounts, accept concepts, and then check the detail list, the
 * total label and the four send strings.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Pruebas del applet como lo arranca su pagina: parametros, Frame, init(), y despues
 * solo los listeners que mInit registro. Las alertas modales se cierran desde otro hilo.
 */
class AppImpuestoVenTest
{
	/**
	 * Thirteen-character RFC that passes every rule in reglasDelRfc; the tests expect it in upper
	 * case and at the head of the sent line, the print text and the original string.
	 */
	static final String RFC = "GODE561231GR8";
	/**
	 * Expected default chImp item once an RFC is accepted; the first detail row is this text with
	 * " ( Normal )" appended.
	 */
	static final String ISR_EMPRESARIAL = "ISR personas f\u00edsicas. Actividad empresarial y profesional";

	/**
	 * Both fields are rebuilt by every inicia call; oVentana is what cierra disposes.
	 */
	AppImpuestoVen oApp;
	Frame oVentana;

	void inicia(final String sFecha, final String sMax)
	{
		// Disposes any earlier window first, so a test can call inicia or abre several times and
		// only the latest frame stays alive.
		cierra();
		oApp = new AppImpuestoVen();
		oApp.setStub(new AppletStub() {
			public String getParameter(String sNombre) {
				// Only these two names get a value; any other parameter reads as null, the same as
				// an absent argument in Ventanilla's stub.
				return sNombre.equals("FechaServer") ? sFecha : sNombre.equals("MaxConceptos") ? sMax : null;
			}
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int iAncho, int iAlto) { }
		});
		oVentana = new Frame();
		// The applet is added to the frame before init, as it would sit in a page; pack creates
		// the native peers without making the window visible.
		oVentana.add(oApp);
		oApp.init();
		oVentana.pack();
		// Runs whatever init left queued on the event thread before the test starts.
		edt(() -> { });
	}

	/**
	 * Runs after each test, so the last frame a test opened is always disposed.
	 */
	@AfterEach
	void cierra() { if (oVentana != null) oVentana.dispose(); }

	// ---------------------------------------------------------------- ayudas

	/** Como el toolkit: el evento en el hilo de eventos, y luego los que dejo en la cola (TextEvent). */
	static void edt(Runnable r)
	{
		// invokeAndWait blocks until r has run; the two empty tasks let events that r posted, and
		// events those post in turn, run before returning. It must not be called from the event
		// thread itself, because invokeAndWait throws there.
		try {
			EventQueue.invokeAndWait(r);
			EventQueue.invokeAndWait(() -> { });
			EventQueue.invokeAndWait(() -> { });
		} catch (InvocationTargetException e) {
			// Unwraps the exception so an assertion or error raised inside r reaches the test as
			// the cause.
			throw new RuntimeException(e.getCause());
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reads a private field of the applet by name; a wrong name or a failed read becomes a
	 * RuntimeException and fails the test.
	 */
	Object campo(String sNombre)
	{
		try {
			Field f = AppImpuestoVen.class.getDeclaredField(sNombre);
			f.setAccessible(true);
			return f.get(oApp);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	TextField txt(String s) { return (TextField) campo(s); }
	Choice ch(String s) { return (Choice) campo(s); }
	List lst(String s) { return (List) campo(s); }

	/**
	 * Some totals are Labels and others are TextFields, so the field's type decides which getText
	 * is used.
	 */
	String texto(String s) { return campo(s) instanceof Label ? ((Label) campo(s)).getText() : txt(s).getText(); }

	void presiona(String sBoton)
	{
		// Listeners are called directly, so this fires even on a disabled button; the tests check
		// isEnabled separately.
		Button bt = (Button) campo(sBoton);
		edt(() -> {
			for (ActionListener l : bt.getActionListeners())
				l.actionPerformed(new ActionEvent(bt, ActionEvent.ACTION_PERFORMED, bt.getActionCommand()));
		});
	}

	void elige(String sChoice, String sItem)
	{
		Choice c = ch(sChoice);
		edt(() -> {
			// Choice.select does not generate an ItemEvent, so the listeners are notified by hand.
			// Where a test calls select alone (chPer, chApp, chEje), only the selection changes
			// and no handler runs.
			c.select(sItem);
			for (ItemListener l : c.getItemListeners())
				l.itemStateChanged(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, sItem, ItemEvent.SELECTED));
		});
	}

	void marca(String sChk)
	{
		Checkbox c = (Checkbox) campo(sChk);
		edt(() -> {
			// setState likewise raises no event, so the listeners are told about the checkbox
			// being set to true.
			c.setState(true);
			for (ItemListener l : c.getItemListeners())
				l.itemStateChanged(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getLabel(), ItemEvent.SELECTED));
		});
	}

	void foco(String sCampo, int iId)
	{
		Component c = (Component) campo(sCampo);
		edt(() -> {
			// Only the listeners are informed; real keyboard focus never moves.
			for (FocusListener l : c.getFocusListeners())
				if (iId == FocusEvent.FOCUS_GAINED) l.focusGained(new FocusEvent(c, iId));
				else l.focusLost(new FocusEvent(c, iId));
		});
	}

	/** Como el toolkit: KEY_PRESSED y KEY_TYPED a los listeners; si nadie consume el caracter, entra al campo. */
	void teclea(String sCampo, String sTeclas)
	{
		// Each character gets its own event-thread round, so whatever one key queues is processed
		// before the next key. A listener that consumes KEY_TYPED drops the character; for
		// example, "JU4N" typed into txtNombre leaves "JUN". A listener may also rewrite the text
		// itself, which is how reader input ends up as just the RFC.
		TextField tf = txt(sCampo);
		for (char c : sTeclas.toCharArray())
			edt(() -> {
				KeyEvent ePres = new KeyEvent(tf, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.getExtendedKeyCodeForChar(c), c);
				for (KeyListener l : tf.getKeyListeners()) l.keyPressed(ePres);
				KeyEvent eTip = new KeyEvent(tf, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
				for (KeyListener l : tf.getKeyListeners()) l.keyTyped(eTip);
				if (!eTip.isConsumed()) {
					tf.setText(tf.getText() + c);
					tf.setCaretPosition(tf.getText().length());
				}
			});
	}

	void shift(String sCampo)
	{
		TextField tf = txt(sCampo);
		// A lone KEY_PRESSED for the Shift key with the shift mask set and no KEY_TYPED, mimicking
		// a held Shift before typing.
		KeyEvent e = new KeyEvent(tf, KeyEvent.KEY_PRESSED, 0, KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED);
		edt(() -> { for (KeyListener l : tf.getKeyListeners()) l.keyPressed(e); });
	}

	/** Captura un importe como el cajero: entra al campo, escribe y sale. */
	void captura(String sCampo, String sValor)
	{
		// Gaining focus, setting the text and losing focus, in that order, is what lets the
		// focus-lost handlers recompute totals such as txtNet.
		foco(sCampo, FocusEvent.FOCUS_GAINED);
		pon(sCampo, sValor);
		foco(sCampo, FocusEvent.FOCUS_LOST);
	}

	void pon(String sCampo, String sValor)
	{
		// setText runs on the event thread, and edt's extra rounds then process any TextEvent it
		// queued.
		edt(() -> txt(sCampo).setText(sValor));
	}

	/** Ejecuta la accion; cada alerta que abra se lee y se cierra con sBoton. Devuelve sus textos. */
	String avisos(String sBoton, Runnable accion) throws Exception
	{
		// StringBuffer is used because the watcher thread appends while the test thread waits;
		// join ensures the text is complete before it is read.
		StringBuffer sb = new StringBuffer();
		AtomicBoolean bFin = new AtomicBoolean(false);
		// Polls every 20 ms. For each visible Dialog it waits 100 ms so the dialog can finish its
		// layout, logs "title:labels" and fires the listeners of the button labelled sBoton, which
		// ends the modal wait that is holding up the action.
		Thread oCierra = new Thread(() -> {
			while (!bFin.get()) {
				for (Window w : Window.getWindows())
					if (w instanceof Dialog && w.isVisible()) {
						try { Thread.sleep(100); } catch (InterruptedException e) { }
						sb.append(((Dialog) w).getTitle()).append(":").append(etiquetas(w)).append("\n");
						Button bt = boton(w, sBoton);
						for (ActionListener l : bt.getActionListeners())
							l.actionPerformed(new ActionEvent(bt, ActionEvent.ACTION_PERFORMED, sBoton));
					}
				try { Thread.sleep(20); } catch (InterruptedException e) { }
			}
		});
		oCierra.start();
		try {
			// presiona inside the action blocks until the event thread returns, which happens only
			// after the watcher has closed every alert the action opened.
			accion.run();
		} finally {
			// Runs in finally, so the watcher stops and is joined even when the action throws. If
			// no dialog appeared, the result is "", which the tests read as "no alert".
			bFin.set(true);
			oCierra.join();
		}
		return sb.toString();
	}

	String avisos(Runnable accion) throws Exception { return avisos("Aceptar", accion); }

	static String etiquetas(Container c)
	{
		String s = "";
		for (Component o : c.getComponents())
			s += o instanceof Label ? ((Label) o).getText() + "\n" : o instanceof Container ? etiquetas((Container) o) : "";
		return s;
	}

	static Button boton(Container c, String sLabel)
	{
		// Depth-first; returns the first button whose label matches exactly, or null when none
		// does.
		for (Component o : c.getComponents()) {
			if (o instanceof Button && ((Button) o).getLabel().equals(sLabel)) return (Button) o;
			Button bt = o instanceof Container ? boton((Container) o, sLabel) : null;
			if (bt != null) return bt;
		}
		return null;
	}

	void continua(String sRfc, String sRfc2)
	{
		// Fills the RFC and its confirmation, then presses the continue button, so any alert comes
		// from btRfc.
		pon("txtRfc", sRfc);
		pon("txtRfc2", sRfc2);
		presiona("btRfc");
	}

	/**
	 * Default server date 10/12/2026 (dd/mm/aaaa) with a limit of five concepts.
	 */
	void inicia() { inicia("10/12/2026", "5"); }

	void abre() { abre("10/12/2026", "5"); }

	void abre(String sFecha, String sMax)
	{
		// Opens the form with the valid RFC and fills the surname and name used in the sent lines.
		inicia(sFecha, sMax);
		continua(RFC, RFC);
		pon("txtPaterno", "GOMEZ");
		pon("txtNombre", "JUAN");
	}

	/** Como el script de la pagina, desde su propio hilo. */
	String envia()
	{
		// Called from the test thread, not the event thread; the flush afterwards lets the form
		// reset queued by the call finish, since later assertions expect the RFC step again.
		String sLinea = oApp.appEnviaDatos();
		edt(() -> { });
		return sLinea;
	}

	String aceptar() throws Exception { return avisos(() -> presiona("btAceptar")); }

	/** Aceptar Concepto rechaza el concepto con una alerta que dice sParte. */
	void rechaza(String sParte) throws Exception
	{
		// Fails unless the alert text contains sParte; an accepted concept would give "".
		String sAviso = aceptar();
		assertTrue(sAviso.contains(sParte), sAviso);
	}

	String[] detalle() { return lst("lstDatos").getItems(); }

	boolean hayRenglon(String sInicio, String sValor)
	{
		// Compares trimmed rows by prefix and suffix, since labels and amounts are padded apart,
		// e.g. "Impuesto a Cargo:" ... "1,000".
		for (String s : detalle())
			if (s.trim().startsWith(sInicio) && s.trim().endsWith(sValor)) return true;
		return false;
	}

	// ---------------------------------------------------------------- trabajos del applet

	@Test
	void arranqueSoloHabilitaElRfc()
	{
		// Until an RFC is accepted, only the two RFC boxes and btRfc are enabled. With server date
		// 10/12/2026, the year choice lists 2002 to 2026, 25 items.
		inicia();
		for (String s : new String[] { "txtRfc", "txtRfc2", "btRfc" })
			assertTrue(((Component) campo(s)).isEnabled(), s);
		for (String s : new String[] { "txtPaterno", "txtNombre", "chImp", "chImpBase", "txtCar", "btAceptar", "btBorraTodo", "btBorraDatos" })
			assertFalse(((Component) campo(s)).isEnabled(), s);
		Choice chEje = ch("chEje");
		assertEquals(25, chEje.getItemCount());
		assertEquals("2002", chEje.getItem(0));
		assertEquals("2026", chEje.getItem(24));
		Choice chTipo = ch("chTipo");
		assertEquals(Arrays.asList("Normal", "Complementaria", "Correcci\u00f3n Fiscal"),
			Arrays.asList(chTipo.getItem(0), chTipo.getItem(1), chTipo.getItem(2)));
	}

	@Test
	void continuarConRfcValidoAbreElFormaYConDoceCaracteresNo() throws Exception
	{
		inicia();
		// A 12-character RFC raises an alert mentioning natural persons and keeps the form closed;
		// the lower-case 13-character one opens it silently and is shown in upper case.
		String sAviso = avisos(() -> continua("GODE561231GR", "GODE561231GR"));
		assertTrue(sAviso.contains("Personas F\u00edsicas"), sAviso);
		assertFalse(txt("txtPaterno").isEnabled());

		assertEquals("", avisos(() -> continua(RFC.toLowerCase(), RFC.toLowerCase())));
		assertEquals(RFC, txt("txtRfc").getText());
		assertTrue(txt("txtPaterno").isEnabled());
		assertFalse(txt("txtRfc").isEnabled());
		assertFalse(((Button) campo("btRfc")).isEnabled());
		assertEquals("Impuesto Sobre la Renta", ch("chImpBase").getItem(0));
		assertEquals(ISR_EMPRESARIAL, ch("chImp").getSelectedItem());
	}

	@Test
	void lectorDeCodigoYBandaMagneticaLlenanElRfcYContinuan() throws Exception
	{
		inicia();
		// Typing the RFC plus 12 more characters, as a code reader would, leaves only the RFC,
		// copies it to the confirmation and switches to the single full-name field.
		teclea("txtRfc", RFC + "123456789ABX");
		assertEquals(RFC, txt("txtRfc").getText());
		assertEquals(RFC, txt("txtRfc2").getText());
		assertTrue(txt("txtNomCompleto").isVisible());
		assertFalse(txt("txtPaterno").isVisible());
		assertTrue(txt("txtNomCompleto").isEnabled());
		assertEquals("", txt("txtNomCompleto").getText());
		assertTrue(ch("chImp").isEnabled());

		inicia();
		// Band layout: "%", the RFC, "?", the name padded to 43 characters and "?", 59 characters
		// in all, then 32 zeros to reach 91. The name is trimmed into txtNomCompleto and that
		// field is locked.
		String sBanda = "%" + RFC + "?" + String.format("%-43s", "GOMEZ DIAZ JUAN") + "?";
		teclea("txtRfc", sBanda + "0".repeat(91 - sBanda.length()));
		assertEquals(RFC, txt("txtRfc").getText());
		assertEquals("GOMEZ DIAZ JUAN", txt("txtNomCompleto").getText());
		assertFalse(txt("txtNomCompleto").isEnabled());
		assertTrue(ch("chImp").isEnabled());
	}

	@Test
	void filtrosDeTecladoConYSinShiftYLaFecha()
	{
		abre();
		pon("txtNombre", "");
		teclea("txtNombre", "JU4N");
		assertEquals("JUN", txt("txtNombre").getText());
		// Digits are kept and letters dropped in txtCar, so "9a9" becomes "99" and, later,
		// "1a0b00" becomes "1000".
		teclea("txtCar", "9a9");
		assertEquals("99", txt("txtCar").getText());

		abre();
		pon("txtPaterno", "");
		shift("txtPaterno");
		teclea("txtPaterno", "GOM12EZ");
		assertEquals("GOMEZ", txt("txtPaterno").getText());
		teclea("txtCar", "1a0b00");
		assertEquals("1000", txt("txtCar").getText());

		elige("chTipo", "Complementaria");
		// Only after Complementaria is chosen is the date field typed into; eight digits come out
		// as "15/03/2026".
		teclea("txtFecha", "15032026");
		assertEquals("15/03/2026", txt("txtFecha").getText());
	}

	@Test
	void aceptarConceptoConCargoYAplicacion() throws Exception
	{
		abre();
		// Net is 1000 charge + 100 updated part - 50 credit = 1,050. On acceptance, the credit row
		// shows "(50)" and the capture fields and cargo list are cleared.
		capturaConcepto("1000", "100", "50");
		assertEquals("1,050", texto("txtNet"));
		assertEquals("", aceptar());
		assertEquals("1,050", texto("lblImporte"));
		assertEquals(ISR_EMPRESARIAL + " ( Normal )", detalle()[0]);
		assertTrue(hayRenglon("Impuesto a Cargo:", "1,000"));
		assertTrue(hayRenglon("Parte Actualizada", "100"));
		assertTrue(hayRenglon("Cr\u00e9dito al Salario", "(50)"));
		assertTrue(hayRenglon("Cantidad a pagar:", "1,050"));
		assertEquals("", texto("txtCar"));
		assertEquals(0, lst("lstCargoAbono").getItemCount());
	}

	void capturaConcepto(String sCargo, String sParte, String sCredito)
	{
		// chCar goes through elige so its listener runs, while chApp is only selected, without an
		// event; amounts pass through captura so that focus-lost recomputes totals.
		captura("txtCar", sCargo);
		if (sParte != null) {
			elige("chCar", "Parte Actualizada");
			captura("txtCarg", sParte);
		}
		if (sCredito != null) {
			ch("chApp").select("Cr\u00e9dito al Salario");
			captura("txtApp", sCredito);
		}
	}

	@Test
	void suprQuitaElCargoYLoRegresaASuLista()
	{
		abre();
		// 1000 + 100 gives 1,100, and "Parte Actualizada" leaves the top of chCar. Releasing
		// Delete on the selected row removes it, restores that item as the selection and takes the
		// net back to 1,000.
		capturaConcepto("1000", "100", null);
		assertEquals("1,100", texto("txtNet"));
		assertNotEquals("Parte Actualizada", ch("chCar").getItem(0));
		List l = lst("lstCargoAbono");
		l.select(0);
		for (KeyListener o : l.getKeyListeners())
			o.keyReleased(new KeyEvent(l, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
		assertEquals(0, l.getItemCount());
		assertEquals("Parte Actualizada", ch("chCar").getSelectedItem());
		assertEquals("1,000", texto("txtNet"));
	}

	void dosConceptos() throws Exception
	{
		// Two accepted concepts in different periods, 1,050 and 300, for a total of 1,350.
		abre();
		capturaConcepto("1000", "100", "50");
		assertEquals("", aceptar());
		ch("chPer").select("Febrero");
		capturaConcepto("300", null, null);
		assertEquals("", aceptar());
	}

	@Test
	void borrarConceptoQuitaElSeleccionadoYBajaElTotal() throws Exception
	{
		dosConceptos();
		assertEquals("1,350", texto("lblImporte"));
		List l = lst("lstDatos");
		// Selecting a detail row through its item listeners enables btBorraDatos. Deleting the
		// first concept leaves 300, and capturing that period again is accepted afterwards.
		l.select(0);
		for (ItemListener o : l.getItemListeners())
			o.itemStateChanged(new ItemEvent(l, ItemEvent.ITEM_STATE_CHANGED, 0, ItemEvent.SELECTED));
		assertTrue(((Button) campo("btBorraDatos")).isEnabled());
		presiona("btBorraDatos");
		assertEquals("300", texto("lblImporte"));
		assertEquals(ISR_EMPRESARIAL + " ( Normal )", detalle()[0]);
		assertTrue(detalle()[1].contains("Febrero"));
		assertFalse(hayRenglon("Parte Actualizada", "100"));
		// el concepto borrado se puede volver a capturar
		ch("chPer").select("Enero");
		capturaConcepto("10", null, null);
		assertEquals("", aceptar());
	}

	@Test
	void borrarTodoPideConfirmacion() throws Exception
	{
		dosConceptos();
		// Cancelling the confirmation keeps everything; accepting it clears the RFC, the details
		// and the total, so the sent line is only "EOF|".
		String sAviso = avisos("Cancelar", () -> presiona("btBorraTodo"));
		assertTrue(sAviso.contains("Se borrar\u00e1n todos los conceptos"), sAviso);
		assertEquals("1,350", texto("lblImporte"));
		assertEquals(RFC, texto("txtRfc"));

		avisos("Aceptar", () -> presiona("btBorraTodo"));
		assertEquals("", texto("txtRfc"));
		assertTrue(txt("txtRfc").isEnabled());
		assertTrue(((Button) campo("btRfc")).isEnabled());
		assertFalse(txt("txtPaterno").isEnabled());
		assertEquals(0, detalle().length);
		assertEquals("", texto("lblImporte"));
		assertEquals("EOF|", envia());
	}

	@Test
	void enviarEntregaLineaImpresionCadenaYXml() throws Exception
	{
		inicia();
		// With nothing captured, the line holds only the terminator.
		assertEquals("EOF|", envia());

		dosConceptos();
		String sLinea = envia();
		// The numeric keys are matched literally: the header with the total 1350, then the first
		// concept's amounts and the second concept's period, year and 300.
		assertTrue(sLinea.startsWith("10001=" + RFC + "|10003=GOMEZ|10005=JUAN|10017=1350|"), sLinea);
		assertTrue(sLinea.contains("|10504=1000|10505=100|10508=1100|10509=50|10516=50|10517=1050|10520=1050|"), sLinea);
		assertTrue(sLinea.contains("|10502=2|10527=2026|10522=1|10504=300|"), sLinea);
		assertTrue(sLinea.endsWith("|10520=300|EOF|"), sLinea);

		String sImpresion = oApp.appEnviaImpresion();
		assertTrue(sImpresion.startsWith("R.F.C.:" + RFC + "|Apellido Paterno:GOMEZ|Nombre:JUAN|Total efectivamente pagado:1,350|"), sImpresion);
		assertTrue(sImpresion.contains("|Per\u00edodo: Febrero|Ejercicio: 2026|"), sImpresion);
		assertTrue(sImpresion.endsWith("|Cantidad Pagada:300|EOF|"), sImpresion);

		String sCadena = oApp.appEnviaCadOriginal();
		assertTrue(sCadena.startsWith("||10001=" + RFC + "|10017=1350|20001=|20002=|40002=|40003=|10502=1|"), sCadena);
		assertTrue(sCadena.endsWith("|10520=300|30003=|30004=||"), sCadena);

		String sXML = oApp.appEnviaCadXML();
		// Parsing proves the XML is well-formed; there are two CONCEPTOS elements and the fourth
		// VALOR holds the total 1350.
		org.w3c.dom.Document oDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new ByteArrayInputStream(sXML.getBytes("UTF-8")));
		assertEquals(2, oDoc.getElementsByTagName("CONCEPTOS").getLength());
		assertEquals("1350", oDoc.getElementsByTagName("VALOR").item(3).getTextContent());

		// la forma vuelve al RFC
		assertEquals("", texto("txtRfc"));
		assertTrue(((Button) campo("btRfc")).isEnabled());
	}

	// ---------------------------------------------------------------- reglas

	@Test
	void reglasDelRfc() throws Exception
	{
		inicia();
		// Each rejection leaves the form at the RFC step, so the cases run one after another
		// without a new inicia.
		String[][] aCasos = {
			{ "", "", "Debe introducir su RFC" },
			{ "GODE5612", "GODE5612", "La longitud del RFC debe ser de 12" },
			{ "G0DE561231GR8", "G0DE561231GR8", "deben ser letras" },
			{ "GODE56123AGR8", "GODE56123AGR8", "deben ser n\u00fameros" },
			{ "GODE561331GR8", "GODE561331GR8", "RFC inv\u00e1lida" },
			{ "GODE561231G-8", "GODE561231G-8", "homoclave" },
			{ "GODE561231GR-", "GODE561231GR-", "El ultimo caracter" },
			{ RFC, "GODE561231GR9", "La confirmaci\u00f3n de su RFC no es v\u00e1lida." },
			{ RFC, "", "Debe introducir su RFC y su confirmaci\u00f3n." } };
		for (String[] c : aCasos) {
			String sAviso = avisos(() -> continua(c[0], c[1]));
			assertTrue(sAviso.contains(c[2]), c[0] + " -> " + sAviso);
			assertFalse(txt("txtPaterno").isEnabled(), c[0]);
		}
	}

	@Test
	void reglasDeLaFechaDelPagoAnterior() throws Exception
	{
		abre();
		elige("chTipo", "Complementaria");
		// With the server date 10/12/2026, the next day is rejected, and so are dates before the
		// period start. The amounts are re-entered each round, and no case may add a detail row.
		String[][] aCasos = {
			{ "15/3/2026", "Formato (dd/mm/aaaa)" },
			{ "15-03-2026", "Formato (dd/mm/aaaa)" },
			{ "31/02/2026", "Fecha de Pago inv\u00e1lida." },
			{ "15/01/2002", "no debe ser menor al 01/03/2002" },
			{ "11/12/2026", "no debe ser mayor al d\u00eda de hoy" },
			{ "31/12/2025", "no debe ser menor al inicio del per\u00edodo" } };
		for (String[] c : aCasos) {
			capturaConcepto("1000", null, null);
			captura("txtMon", "100");
			pon("txtFecha", c[0]);
			String sAviso = aceptar();
			assertTrue(sAviso.contains(c[1]), c[0] + " -> " + sAviso);
			assertEquals(0, detalle().length);
		}
		pon("txtFecha", "01/01/2026");
		assertEquals("", aceptar());
		assertTrue(hayRenglon("Fecha del monto pagado con anterioridad:", "01/01/2026"));
	}

	@Test
	void reglasDePeriodos() throws Exception
	{
		// The server month is June, so July is rejected.
		abre("10/06/2026", "5");
		ch("chPer").select("Julio");
		capturaConcepto("1000", null, null);
		rechaza("no debe ser mayor al mes o per\u00edodo actual");

		// fuera de su Vigencia (solo 2002)
		elige("chImpBase", "Impuesto a la Venta de Bienes y Servicios Suntuarios");
		capturaConcepto("1000", null, null);
		rechaza("solo es vigente hasta el ejercicio: 2002");

		// validaPeriodoElegible: mensual, trimestral y cuatrimestral
		elige("chImpBase", "Impuesto Especial Sobre Producci\u00f3n y Servicios");
		elige("chImp", "IEPS por telecomunicaciones");
		capturaConcepto("1000", null, null);
		rechaza("El concepto no es v\u00e1lido para este ejercicio.");
		// The year is selected without an event; the check runs only when the concept is accepted,
		// and 2003 passes. After that, only one detail row starts with dashes, since only this
		// concept was accepted.
		ch("chEje").select("2003");
		assertEquals("", aceptar());

		elige("chImpBase", "Impuesto al Valor Agregado");
		marca("chkT");
		capturaConcepto("1000", null, null);
		rechaza("en el Trimestre no es v\u00e1lido");
		marca("chkC");
		capturaConcepto("1000", null, null);
		rechaza("en el Cuatrimestre no es v\u00e1lido");
		assertEquals(1, Arrays.stream(detalle()).filter(r -> r.startsWith("-----")).count());
	}

	@Test
	void reglasDeConceptos() throws Exception
	{
		// With a limit of two concepts, a repeat is rejected, an excluded concept triggers an
		// alert as soon as it is chosen, and after the second acceptance btAceptar is disabled.
		abre("10/12/2026", "2");
		capturaConcepto("1000", null, null);
		assertEquals("", aceptar());

		capturaConcepto("500", null, null);
		rechaza("Concepto repetido");

		String sExcluido = "ISR personas f\u00edsicas. Actividad empresarial. R\u00e9gimen intermedio para la Federaci\u00f3n";
		String sAviso = avisos(() -> elige("chImp", sExcluido));
		assertTrue(sAviso.contains("excluido por: \n " + ISR_EMPRESARIAL), sAviso);
		capturaConcepto("500", null, null);
		rechaza("excluido por");

		elige("chImp", "ISR personas f\u00edsicas. De los dem\u00e1s ingresos");
		capturaConcepto("500", null, null);
		assertEquals("", aceptar());
		assertFalse(((Button) campo("btAceptar")).isEnabled());
	}

	@Test
	void reglasDeImportes() throws Exception
	{
		abre();
		// A credit of 500 against a charge of 100 is rejected.
		capturaConcepto("100", null, "500");
		rechaza("Los abonos no pueden ser mayores");

		elige("chTipo", "Complementaria");
		capturaConcepto("1000", null, null);
		rechaza("(Monto Pagado con Anterioridad)");
		// A prior payment of 1500 against a charge of 1000 gives 500 in favour and 0 to pay.
		captura("txtMon", "1500");
		rechaza("(Fecha de Pago con Anterioridad)");

		// monto mayor al cargo: cantidad a favor
		assertEquals("500", texto("txtPagoIndebido"));
		assertEquals("0", texto("txtNet"));
		pon("txtFecha", "01/01/2026");
		assertEquals("", aceptar());
		assertTrue(hayRenglon("Cantidad a favor:", "500"));
		assertTrue(hayRenglon("Cantidad a pagar:", "0"));

		// 1ra. parcialidad
		ch("chPer").select("Febrero");
		capturaConcepto("1000", null, null);
		assertTrue(txt("txtConParcialidad").isEnabled());
		// A first instalment of 400 out of 1000 leaves 600 and nets 400; 1000, the whole charge,
		// is rejected. The total is 400 because the first concept nets 0.
		captura("txtConParcialidad", "400");
		assertEquals("600", texto("txtSinParcialidad"));
		assertEquals("400", texto("txtNet"));
		captura("txtConParcialidad", "1000");
		rechaza("El Dato no es v\u00e1lido");
		captura("txtConParcialidad", "400");
		assertEquals("", aceptar());
		assertTrue(hayRenglon("Importe de la 1ra. Parcialidad:", "400"));
		assertTrue(hayRenglon("Importe sin la 1ra. Parcialidad:", "600"));
		assertEquals("400", texto("lblImporte"));
	}

	@Test
	void xmlEscapaLosCaracteresEspeciales() throws Exception
	{
		abre();
		pon("txtPaterno", "MU\u00d1OZ & O'HARA");
		capturaConcepto("1000", null, null);
		assertEquals("", aceptar());
		envia();
		String sXML = oApp.appEnviaCadXML();
		// Ñ becomes &#xd1;, & becomes &amp;, the apostrophe becomes &apos;, and each period of
		// "R.F.C." becomes &#x2e;.
		assertTrue(sXML.contains("<VALOR>MU&#xd1;OZ &amp; O&apos;HARA</VALOR>"), sXML);
		assertTrue(sXML.contains("<DESCRIPCION>R&#x2e;F&#x2e;C&#x2e;</DESCRIPCION>"), sXML);
	}
}
