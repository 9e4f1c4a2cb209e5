/*
 * Ventanilla: hace las veces de la pagina web del banco que alojaba el applet.
 * Le entrega los parametros (FechaServer=dd/mm/aaaa, MaxConceptos=n) dados en
 * la linea de comandos y, con el boton "Enviar", toma la declaracion como lo
 * hacia el script de la pagina.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

public class Ventanilla
{
	public static void main(final String[] args)
	{
		final AppImpuestoVen oApp = new AppImpuestoVen();
		oApp.setStub(new AppletStub() {
			public String getParameter(String sNombre) {
				for (int i = 0; i < args.length; i++)
					if (args[i].startsWith(sNombre + "="))
						return args[i].substring(sNombre.length() + 1);
				return null;
			}
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int iAncho, int iAlto) { }
		});

		Frame oVentana = new Frame("Provisionales-V");
		Button btEnviar = new Button("Enviar");
		btEnviar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println("appEnviaDatos: " + oApp.appEnviaDatos());
				System.out.println("appEnviaImpresion: " + oApp.appEnviaImpresion());
				System.out.println("appEnviaCadOriginal: " + oApp.appEnviaCadOriginal());
				System.out.println("appEnviaCadXML: " + oApp.appEnviaCadXML());
			}
		});
		oVentana.add(oApp, BorderLayout.CENTER);
		oVentana.add(btEnviar, BorderLayout.SOUTH);
		oVentana.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		oApp.init();
		oApp.start();
		oVentana.setSize(1000, 780);
		oVentana.setVisible(true);
	}
}
