/*
 * Runs an AWT applet that captures provisional tax payments. The user first enters an RFC and its
 * confirmation, then name data, then picks a tax type, concept, period, year and payment type, and
 * enters the amounts with their extra charges and applications. Static string tables drive which
 * fields, periods and keys apply to each concept, and iRengActual names the current concept's row.
 * Each accepted concept appends itemDatos records to vDatos, and matching lines to lstDatos,
 * closed by a marker record of order 1000. appEnviaDatos then turns vDatos into a key=value file
 * string, a print string, an original chain and an XML document, keeps them for the appEnvia
 * getters, and resets the form. Modal Alert dialogs report errors, and while one is open bAlert
 * stops most listeners.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <p>Título: AppImpuestoVen.java</p>
 * <p>Descripción: Applet para la pantalla principal/p>
 */

public class AppImpuestoVen extends Applet
{
	/* Tabla de caracteres especiales y su equivalente en XML_UNICODE */
	public static final char UNICODE[] = 
	{
		'<','>','"','\'','&','\u00E1','\u00E9','\u00ED','\u00F3','\u00FA',
		'\u00C1','\u00C9','\u00CD','\u00D3','\u00DA','\u00E4','\u00EB',
		'\u00EF','\u00F6','\u00FC','\u00C4','\u00CB','\u00CF','\u00D6',
		'\u00DC','\u00F1','\u00D1','\u00DF','#','/','~','@','_','(',')',
		'[',']','|','\\',',','.',':',';','!','\u00A1','?','\u00BF',
		'{','}','%','$','\u00BA'
	};

	/**
	 * Index-aligned with UNICODE: getXMLFormat replaces the character UNICODE[i] with the entity
	 * XML_UNICODE[i]. Adding a character therefore means adding its entity at the same position in
	 * both arrays, or every later mapping shifts by one.
	 */
	public static final String XML_UNICODE[] =
	{
		"&lt;","&gt;","&quot;","&apos;","&amp;","&#xe1;","&#xe9;","&#xed;",
		"&#xf3;","&#xfa;","&#xc1;","&#xc9;","&#xcd;","&#xd3;","&#xda;",
		"&#xe4;","&#xeb;","&#xef;","&#xf6;","&#xfc;","&#xc4;","&#xcb;",
		"&#xcf;","&#xd6;","&#xdc;","&#xf1;","&#xd1;","&#xdf;","&#x23;",
		"&#x2f;","&#x7e;","&#x40;","&#x5f;","&#x28;","&#x29;","&#x5b;",
		"&#x5d;","&#x7c;","&#x5c;","&#x2c;","&#x2e;","&#x3a;","&#x3b;",
		"&#x21;","&#xa1;","&#x3f;","&#xbf;","&#x7b;","&#x7d;","&#x25;",
		"&#x24;","&#xba;"
	};
	
	/**
	 * Letter set used by CaracterValido to check the RFC. BuscEspec compares upper-cased text, so
	 * lower-case input passes as well.
	 */
	private static final String sLetras = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * Period kind codes; they match column 2 of aPeriodosG, which is the value populatePeriodo
	 * filters the period rows on.
	 */
	private static final String PERIODO_MENSUAL = "MM";
	private static final String PERIODO_BIMESTRAL = "BB";
	private static final String PERIODO_TRIMESTRAL = "TT";
	private static final String PERIODO_CUATRIMESTRAL = "CC";
	private static final String PERIODO_SEMESTRALA = "SA";
	private static final String PERIODO_SEMESTRALB = "SB";
	private static final String PERIODO_AJUSTE = "EE";
	/**
	 * TipoImp number of the tax type picked in chImpBase. mCarga_chImp lists only the concepts
	 * whose TipoImp column equals this value.
	 */
	private int iRengActualBase = 0;
	/* Constante para indicar el máximo de caracteres por linea */
	private static final int iLargoLinea = 44;
	
	/**
	 * Error text left by RfcValido and FechaValida for their callers to show through alert.
	 */
	private String sMensaje = "";
	/**
	 * Print string built by appEnviaDatos and returned by appEnviaImpresion; it ends in "EOF|", or
	 * is just "MSG|" or "EOF|" when nothing was built.
	 */
	private String sImpresion = "";
	/**
	 * Pipe-delimited key=value chain built by appEnviaDatos from the records sorted by concept and
	 * by order, wrapped in "||" at both ends.
	 */
	private String sCadenaOriginal = "";
	/**
	 * XML document built by appEnviaDatos; it is reset to "*" when a dialog is open or no concept
	 * has been captured.
	 */
	private String sXML = "*";

	/* Claves de cargos por concepto; el renglon 0 contiene los titulos */
	private String aCargosG[][] =
	{
		{"0","Total de Contribuciones","A Favor","A Cargo","Parte Actualizada",
		 "Recargos","Multa por Correcci\u00f3n"},
		{"1","10108",null,"10104","10105","10106","10107"},
		{"2","12608",null,"12604","12605","12606","12607"},
		{"3","12708",null,"12704","12705","12706","12707"},
		{"4","10208",null,"10204","10205","10206","10207"},
		{"5","10308",null,"10304","10305","10306","10307"},
		{"6","10408",null,"10404","10405","10406","10407"},
		{"7","10508",null,"10504","10505","10506","10507"},
		{"8","10608",null,"10604","10605","10606","10607"},
		{"9","10708",null,"10704","10705","10706","10707"},
		{"10","10808",null,"10804","10805","10806","10807"},
		{"11","10908",null,"10904","10905","10906","10907"},
		{"12","11008",null,"11004","11005","11006","11007"},
		{"13","11108",null,"11104","11105","11106","11107"},
		{"14","11208",null,"11204","11205","11206","11207"},
		{"15","11308",null,"11304","11305","11306","11307"},
		{"16","11408",null,"11404","11405","11406","11407"},
		{"17","11508",null,"11504","11505","11506","11507"},
		{"18","11608",null,"11604","11605","11606","11607"},
		{"19","11708",null,"11704","11705","11706","11707"},
		{"20","11808",null,"11804","11805","11806","11807"},
		{"21","11908","11903","11904","11905","11906","11907"},
		{"22","13408","13403","13404","13405","13406","13407"},
		{"23","12008",null,"12004","12005","12006","12007"},
		{"24","12108",null,"12104","12105","12106","12107"},
		{"25","12208","12203","12204","12205","12206","12207"},
		{"26","12808","12803","12804","12805","12806","12807"},
		{"27","12908","12903","12904","12905","12906","12907"},
		{"28","12308",null,"12304","12305","12306","12307"},
		{"29","12408","12403","12404","12405","12406","12407"},
		{"30","13008",null,"13004","13005","13006","13007"},
		{"31","13108","13103","13104","13105","13106","13107"},
		{"32","12508",null,"12504","12505","12506","12507"},
		{"33","13208",null,"13204","13205","13206","13207"},
		{"34","13308",null,"13304","13305","13306","13307"},
		{"35","13608",null,"13604","13605","13606","13607"},
		{"36","13708",null,"13704","13705","13706","13707"},
		{"37","13808",null,"13804","13805","13806","13807"},
		{"38","13908",null,"13904","13905","13906","13907"},
		{"39","14008",null,"14004","14005","14006","14007"},
		{"40","14108",null,"14104","14105","14106","14107"},
		{"41","14308",null,"14304","14305","14306","14307"}
	};

	/* Claves de aplicaciones por concepto; el renglon 0 contiene los titulos */
	private String aAplicacionesG[][] =
	{
		{"0","Total de aplicaciones","Cr\u00e9dito al Salario","Compensaciones",
		 "Cr\u00e9dito IEPS Diesel sector primario y minero","Diesel Automotriz para transporte",
		 "Uso de infraestructura carretera de cuota","Producci\u00f3n de agave","Otros Est\u00edmulos",
		 "Certificados TESOFE"},
		{"1","10116","10109","10114","10110","10124","10125",null,"10112",null},
		{"2","12616","12609","12614","12610","12624","12625",null,"12612",null},
		{"3","12716","12709","12714","12710","12724","12725",null,"12712",null},
		{"4","10216","10209","10214","10210",null,null,null,"10212",null},
		{"5","10316","10309","10314","10310","10324","10325",null,"10312",null},
		{"6","10416","10409","10414","10410","10424","10425",null,"10412",null},
		{"7","10516","10509","10514","10510","10524","10525",null,"10512",null},
		{"8","10616","10609","10614","10610","10624","10625",null,"10612",null},
		{"9","10716","10709","10714","10710","10724","10725",null,"10712",null},
		{"10","10816","10809","10814","10810","10824","10825",null,"10812",null},
		{"11","10916","10909","10914","10910","10924","10925",null,"10912",null},
		{"12","11016","11009","11014","11010","11024",null,null,"11012",null},
		{"13","11116","11109","11114","11110","11124",null,null,"11112",null},
		{"14","11216","11209","11214","11210","11224",null,null,"11212",null},
		{"15","11316","11309","11314","11310","11324",null,null,"11312",null},
		{"16","11416","11409","11414","11410","11424",null,null,"11412",null},
		{"17","11516","11509","11514","11510","11524",null,null,"11512",null},
		{"18","11616","11609","11614","11610","11624",null,null,"11612",null},
		{"19","11716","11709","11714","11710","11724","11725",null,"11712",null},
		{"20","11816","11809","11814","11810",null,null,null,"11812",null},
		{"21","11916","11909","11914","11910","11924","11925",null,"11912",null},
		{"22","13416","13409","13414","13410","13424",null,null,"13412",null},
		{"23","12016",null,"12014",null,null,null,null,"12012",null},
		{"24","12116","12109","12114",null,null,null,null,"12112",null},
		{"25","12216",null,"12214",null,null,null,"12226","12212",null},
		{"26","12816",null,"12814",null,null,null,null,"12812",null},
		{"27","12916",null,"12914",null,null,null,null,"12912",null},
		{"28","12316",null,"12314",null,null,null,null,"12312",null},
		{"29","12416",null,"12414",null,null,null,null,"12412",null},
		{"30","13016",null,"13014",null,null,null,null,"13012",null},
		{"31","13116",null,"13114",null,null,null,null,"13112",null},
		{"32","12516",null,"12514",null,null,null,null,"12512",null},
		{"33","13216",null,"13214","13210","13224",null,null,"13212",null},
		{"34","13316",null,"13314",null,null,null,null,"13312",null},
		{"35","13616","13609","13614","13610","13624","13625",null,"13612",null},
		{"36","13716","13709","13714","13710","13724","13725",null,"13712",null},
		{"37","13816","13809","13814","13810","13824",null,null,"13812",null},
		{"38","13916","13909","13914","13910","13924","13925",null,"13912",null},
		{"39","14016",null,"14014",null,null,null,null,"14012",null},
		{"40","14116","14109","14114","14110","14124",null,null,"14112",null},
		{"41","14316","14309","14314","14310","14324","14325",null,"14312",null}
	};

	/* Datos de cada impuesto; el renglon 0 contiene los titulos */
	private String aImpuestosG[][] =
	{
		{"0","Clave","Nombre del Concepto","Per\u00edodo","Ejercicio","Tipo de Pago",
		 "Monto pagado con anterioridad","Fecha del pago realizado con anterioridad","Cantidad a Cargo",
		 "Importe de la 1ra. Parcialidad","Importe sin la 1ra. Parcialidad","Cantidad a favor","Cantidad a Pagar",
		 "TipoPersona","PeriodosM","PeriodosF","Exclusiones","Trimestre","TipoImp","Cuatrimestre","Vigencia"},
		{"1","10101","ISR personas morales","10102","10127","10122","10115","10123","10117","10118",
		 "10119","10121","10120","M","101001","101001","2,3","A","1",null,null},
		{"2","12601","ISR personas morales, r\u00e9gimen simplificado. Impuesto propio","12602","12627",
		 "12622","12615","12623","12617","12618","12619","12621","12620","M","101011","101011","1,4","P",
		 "1",null,null},
		{"3","12701","ISR personas morales, r\u00e9gimen simplificado. Impuesto de sus integrantes","12702",
		 "12727","12722","12715","12723","12717","12718","12719","12721","12720","M","101011","101011",
		 "1,4","P","1",null,null},
		{"4","10201","ISR por consolidaci\u00f3n","10202","10227","10222","10215","10223","10217","10218",
		 "10219","10221","10220","M","100000","100000","2,3",null,"1",null,null},
		{"5","10301","ISR por dividendos","10302","10327","10322","10315","10323","10317","10318","10319",
		 "10321","10320","M","100000","100000",null,null,"1",null,null},
		{"6","10401","ISR por fondos de pensiones o jubilaciones y primas de antig\u00fcedad","10402","10427",
		 "10422","10415","10423","10417","10418","10419","10421","10420","M","100000","100000",null,null,
		 "1",null,null},
		{"7","10501","ISR personas f\u00edsicas. Actividad empresarial y profesional","10502","10527","10522",
		 "10515","10523","10517","10518","10519","10521","10520","F","101010","101010","8,9","P","1",
		 null,null},
		{"8","10601",
		 "ISR personas f\u00edsicas. Actividad empresarial. R\u00e9gimen intermedio para la Federaci\u00f3n",
		 "10602","10627","10622","10615","10623","10617","10618","10619","10621","10620","F","101010",
		 "101010","7,9","P","1",null,null},
		{"9","10701","ISR personas f\u00edsicas. Actividad empresarial. Peque\u00f1os contribuyentes","10702",
		 "10727","10722","10715","10723","10717","10718","10719","10721","10720","N","000010","110010",
		 "7,8","N","1","P",null},
		{"10","10801","ISR personas f\u00edsicas. Arrendamiento de inmuebles (uso o goce)","10802","10827",
		 "10822","10815","10823","10817","10818","10819","10821","10820","F","101000","101000",null,"N",
		 "1",null,null},
		{"11","10901","ISR personas f\u00edsicas. De los dem\u00e1s ingresos","10902","10927","10922","10915",
		 "10923","10917","10918","10919","10921","10920","F","101010","101010",null,"P","1",null,null},
		{"12","11001","ISR retenciones por salarios","11002","11027","11022","11015","11023","11017",
		 "11018","11019","11021","11020","A","101010","101010",null,"P","1",null,null},
		{"13","11101","ISR retenciones por asimilados a salarios","11102","11127","11122","11115","11123",
		 "11117","11118","11119","11121","11120","A","101010","101010",null,"P","1",null,null},
		{"14","11201","ISR retenciones por servicios profesionales","11202","11227","11222","11215","11223",
		 "11217","11218","11219","11221","11220","M","101010","101010",null,"P","1",null,null},
		{"15","11301","ISR por pagos por cuenta de terceros o retenciones por arrendamiento de inmuebles",
		 "11302","11327","11322","11315","11323","11317","11318","11319","11321","11320","M","101110",
		 "101110",null,"P","1","N",null},
		{"16","11401","ISR retenciones por intereses","11402","11427","11422","11415","11423","11417",
		 "11418","11419","11421","11420","M","101010","101010",null,"P","1",null,null},
		{"17","11501","ISR otras retenciones","11502","11527","11522","11515","11523","11517","11518",
		 "11519","11521","11520","A","101010","101010",null,"P","1",null,null},
		{"18","11601","ISR retenciones por pagos al extranjero","11602","11627","11622","11615","11623",
		 "11617","11618","11619","11621","11620","A","100010","100010",null,null,"1",null,null},
		{"19","11701","Impuesto al activo","11702","11727","11722","11715","11723","11717","11718",
		 "11719","11721","11720","A","101111","101010",null,"A","2","N",null},
		{"20","11801","Impuesto al activo por consolidaci\u00f3n","11802","11827","11822","11815","11823",
		 "11817","11818","11819","11821","11820","M","100000","100000","41",null,"2",null,null},
		{"21","11901","Impuesto al valor agregado","11902","11927","11922","11915","11923","11917","11918",
		 "11919","11921","11920","A","101111","101010","23","N","3","N",null},
		{"22","13401","IVA ajuste","13402","13427","13422","13415","13423","13417","13418","13419",
		 "13421","13420","A","000000","000000","23",null,"3",null,"00"},
		{"23","12001","IVA actos accidentales","12002","12027","12022","12015","12023","12017","12018",
		 "12019","12021","12020","A","100000","100000","21,22",null,"3",null,null},
		{"24","12101","IVA retenciones","12102","12127","12122","12115","12123","12117","12118","12119",
		 "12121","12120","A","101010","101010",null,"N","3",null,null},
		{"25","12201","IEPS por bebidas alcoh\u00f3licas","12202","12227","12222","12215","12223","12217",
		 "12218","12219","12221","12220","A","100000","100000",null,null,"4",null,null},
		{"26","12801","IEPS por cerveza","12802","12827","12822","12815","12823","12817","12818","12819",
		 "12821","12820","A","100000","100000",null,null,"4",null,null},
		{"27","12901","IEPS por bebidas refrescantes","12902","12927","12922","12915","12923","12917",
		 "12918","12919","12921","12920","A","100000","100000",null,null,"4",null,null},
		{"28","12301","IEPS por alcohol, alcohol desnaturalizado y mieles incristalizables","12302","12327",
		 "12322","12315","12323","12317","12318","12319","12321","12320","A","100000","100000",null,null,
		 "4",null,null},
		{"29","12401","IEPS por tabacos labrados","12402","12427","12422","12415","12423","12417","12418",
		 "12419","12421","12420","A","100000","100000",null,null,"4",null,null},
		{"30","13001","IEPS por telecomunicaciones","13002","13027","13022","13015","13023","13017",
		 "13018","13019","13021","13020","A","100000","100000",null,null,"4",null,null},
		{"31","13101","IEPS por refrescos y sus concentrados","13102","13127","13122","13115","13123",
		 "13117","13118","13119","13121","13120","A","100000","100000",null,null,"4",null,null},
		{"32","12501","IEPS retenciones","12502","12527","12522","12515","12523","12517","12518","12519",
		 "12521","12520","A","100000","100000",null,null,"4",null,null},
		{"33","13201","Impuesto sustitutivo del cr\u00e9dito al salario","13202","13227","13222","13215",
		 "13223","13217","13218","13219","13221","13220","A","100000","100000",null,null,"5",null,null},
		{"34","13301","Impuesto a la venta de bienes y servicios suntuarios","13302","13327","13322","13315",
		 "13323","13317","13318","13319","13321","13320","A","101011","100010",null,"A","6",null,"00"},
		{"35","13601","ISR  personas f\u00edsicas. Salarios","13602","13627","13622","13615","13623",
		 "13617","13618","13619","13621","13620","F","100000","100000",null,null,"1",null,null},
		{"36","13701","ISR  enajenaci\u00f3n de bienes (excepto terrenos y/o construcciones)","13702","13727",
		 "13722","13715","13723","13717","13718","13719","13721","13720","A","101000","101000",null,"N",
		 "1",null,null},
		{"37","13801","ISR  fedatarios p\u00fablicos y retenciones. Enajenaci\u00f3n de bienes","13802","13827",
		 "13822","13815","13823","13817","13818","13819","13821","13820","A","100000","100000",null,null,
		 "1",null,null},
		{"38","13901","ISR  personas f\u00edsicas. Adquisici\u00f3n de bienes","13902","13927","13922",
		 "13915","13923","13917","13918","13919","13921","13920","F","100000","100000",null,null,"1",
		 null,null},
		{"39","14001","ISR  fedatarios p\u00fablicos. Adquisici\u00f3n de bienes","14002","14027","14022",
		 "14015","14023","14017","14018","14019","14021","14020","F","100000","100000",null,null,"1",
		 null,null},
		{"40","14101","ISR  retenciones por premios","14102","14127","14122","14115","14123","14117",
		 "14118","14119","14121","14120","A","100010","100010",null,null,"1",null,null},
		{"41","14301",
		 "Impuesto al activo. Impuesto de los integrantes de personas morales del r\u00e9gimen simplificado",
		 "14302","14327","14322","14315","14323","14317","14318","14319","14321","14320","M","100011",
		 "100011","20",null,"2",null,null}
	};


	// Periodos: clave, descripción, periodicidad, mes inicial y mes final (MMMM)
	private String[][] aPeriodosG = {{"001", "Enero", "MM", "0101"}, {"002", "Febrero", "MM", "0202"},
			{"003", "Marzo", "MM", "0303"}, {"004", "Abril ", "MM", "0404"}, {"005", "Mayo", "MM", "0505"},
			{"006", "Junio", "MM", "0606"}, {"007", "Julio", "MM", "0707"}, {"008", "Agosto", "MM", "0808"},
			{"009", "Septiembre", "MM", "0909"}, {"010", "Octubre", "MM", "1010"}, {"011", "Noviembre", "MM", "1111"},
			{"012", "Diciembre", "MM", "1212"}, {"036", "1\u00ba Enero-Febrero", "BB", "0102"},
			{"037", "2\u00ba Marzo-Abril", "BB", "0304"}, {"038", "3\u00ba Mayo-Junio", "BB", "0506"},
			{"039", "4\u00ba Julio-Agosto", "BB", "0708"}, {"040", "5\u00ba Septiembre-Octubre", "BB", "0910"},
			{"041", "6\u00ba Noviembre-Diciembre", "BB", "1112"}, {"013", "1\u00ba Enero-Marzo", "TT", "0103"},
			{"014", "2\u00ba Abril-Junio", "TT", "0406"}, {"015", "3\u00ba Julio-Septiembre", "TT", "0709"},
			{"016", "4\u00ba Octubre-Diciembre", "TT", "1012"}, {"017", "1\u00ba Enero-Abril", "CC", "0104"},
			{"018", "2\u00ba Mayo-Agosto", "CC", "0508"}, {"019", "3\u00ba Septiembre-Diciembre", "CC", "0912"},
			{"020", "1\u00ba Enero-Junio", "SA", "0106"}, {"021", "2\u00ba Julio-Diciembre", "SA", "0712"},
			{"022", "Enero-Junio", "SB", "0106"}, {"023", "Febrero-Julio", "SB", "0207"},
			{"024", "Marzo-Agosto", "SB", "0308"}, {"025", "Abril-Septiembre", "SB", "0409"},
			{"026", "Mayo-Octubre", "SB", "0510"}, {"027", "Junio-Noviembre", "SB", "0611"},
			{"028", "Julio-Diciembre", "SB", "0712"}, {"029", "Agosto-Enero", "SB", "0801"},
			{"030", "Septiembre-Febrero", "SB", "0902"}, {"031", "Octubre-Marzo", "SB", "1003"},
			{"032", "Noviembre-Abril", "SB", "1104"}, {"033", "Diciembre-Mayo", "SB", "1205"},
			{"034", "Ajuste del Ejercicio", "EE", "0000"}};
	/**
	 * Identification concepts read by incluyeCabecera. Column 1 is the key written to the file
	 * string and the XML, and column 2 is the label used in the print string. Rows 1 to 6 are RFC,
	 * paternal surname, maternal surname, first name, full name and total paid.
	 */
	private String[][] aCabeceraG = {{"0", "cve", "Descripci\u00f3n"}, {"1", "10001", "R.F.C."},
			{"2", "10003", "Apellido Paterno"}, {"3", "10004", "Apellido Materno"}, {"4", "10005", "Nombre"},
			{"5", "10007", "Nombre en la Tarjeta Tributaria"}, {"6", "10017", "Total efectivamente pagado"}};
	/**
	 * Row index equals the TipoImp value of aImpuestosG, so mCarga_chImpBase can turn a TipoImp
	 * such as "3" straight into the label in row 3.
	 */
	private String[][] aTipoImpG = {{"0", "Descripci\u00f3n"}, {"1", "Impuesto Sobre la Renta"},
			{"2", "Impuesto al Activo"}, {"3", "Impuesto al Valor Agregado"},
			{"4", "Impuesto Especial Sobre Producci\u00f3n y Servicios"},
			{"5", "Impuesto Sustitutivo del Cr\u00e9dito al Salario"},
			{"6", "Impuesto a la Venta de Bienes y Servicios Suntuarios"}};

	/**
	 * Name text cut from characters 15 to 57 of a 90-character RFC field (state 1). btRfc_Click
	 * copies it into txtNomCompleto and then clears it.
	 */
	private String sNombreBanda = "";
	/**
	 * True when the first key after a reset was Caps Lock or Shift. While it is true, keyTyped
	 * skips its character and length filter.
	 */
	private boolean bContJVM = false;
	/**
	 * Single full-name field, shown in place of the three name fields whenever iEstadoBMCB is not
	 * 0.
	 */
	private TextField txtNomCompleto = new TextField();
	private TextField txtPaterno = new TextField();
	private TextField txtMaterno = new TextField();
	private TextField txtNombre = new TextField();
	private TextField txtRfc2 = new TextField();
	/**
	 * Amount for the charge picked in chCar. On focus loss cMovimiento moves a positive value into
	 * lstCargoAbono and removes that option from chCar.
	 */
	private TextField txtCarg = new TextField();
	/**
	 * Amount for the application picked in chApp, handled the same way as txtCarg but recorded as
	 * a type "2" item.
	 */
	private TextField txtApp = new TextField();
	/**
	 * Read-only display of pagoDeLoIndebido, the excess paid; the accept button records it with
	 * order 26 when it is neither empty nor "0".
	 */
	private TextField txtPagoIndebido = new TextField();
	/**
	 * Amount in favour. It is enabled only for concepts with a key in column 2 of aCargosG, and
	 * cGral_Suma disables the charge side while it holds text.
	 */
	private TextField txtFav = new TextField();
	/**
	 * Amount paid previously. validaCantidadCargo subtracts it from the net, and for non-Normal
	 * payment types it must be paired with txtFecha.
	 */
	private TextField txtMon = new TextField();
	/**
	 * Net amount to pay. It is never editable and is written only by pagoNeto and
	 * actualizaParcialidad.
	 */
	private TextField txtNet = new TextField();
	/**
	 * Tax charged. calculaMontos adds it to the contributions total, and while it holds text the
	 * favour field stays disabled.
	 */
	private TextField txtCar = new TextField();
	/**
	 * Remainder after the first instalment, filled by actualizaParcialidad from
	 * calculaSinParcialidad and never typed by the user.
	 */
	private TextField txtSinParcialidad = new TextField();
	/**
	 * Tax types available to the person type; the position of each item maps to a TipoImp number
	 * in the iCheck 3 branch of cManejaChecks.
	 */
	private Choice chImpBase = new Choice();
	/**
	 * Periods of the selected kind; aCtrlPeriodo maps each position back to its row in aPeriodosG.
	 */
	private Choice chPer = new Choice();
	/**
	 * Payment type: position 0 is Normal, 1 is Complementaria and 2 is Corrección Fiscal. Many
	 * checks compare getSelectedIndex against these positions.
	 */
	private Choice chTipo = new Choice();
	/**
	 * Years from the fixed first year up to the server year, rebuilt by populaEjercicio and
	 * sometimes cut down by eliminaItem.
	 */
	private Choice chEje = new Choice();
	/**
	 * Extra-charge columns of aCargosG still open for the current concept; each column can be
	 * captured once.
	 */
	private Choice chCar = new Choice();
	/**
	 * Application columns of aAplicacionesG still open for the current concept; each column can be
	 * captured once.
	 */
	private Choice chApp = new Choice();

	/**
	 * Radio group for the period kinds. chkM and chkT, declared further down, join it too, so at
	 * most one period kind is selected at a time.
	 */
	private CheckboxGroup cbg = new CheckboxGroup();
	private Checkbox chkB = new Checkbox("Bimestral", cbg, false);
	private Checkbox chkC = new Checkbox("Cuatrimestral", cbg, false);
	private Checkbox chkS = new Checkbox("Semestral", cbg, false);
	/**
	 * Outside the radio group. When checked it switches the semestral list to the SB periods, and
	 * populatePeriodo controls whether it is enabled.
	 */
	private Checkbox chkLiq = new Checkbox();

	private Label lblRfc = new Label();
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
	/**
	 * Running total of the nets of all accepted concepts. importeTotal adds to it,
	 * actualizaImporteTotal subtracts from it, and incluyeCabecera writes it as key 10017.
	 */
	private Label lblImporte = new Label();
	private Label lblTipo = new Label();
	private Label lblDetalle = new Label();
	/**
	 * Hint about the Delete key, shown only while lstCargoAbono has focus and holds items.
	 */
	private Label lblSuprCargoAbono = new Label();
	private Label lblVersion = new Label();
	private Label lblSinParcialidad = new Label();

	/**
	 * cManejadorBotones dispatches on the trimmed action command, which is the label text, so
	 * renaming a button label changes which branch runs.
	 */
	private Button btAceptar = new Button();
	private Button btBorraDatos = new Button();
	private Button btRfc = new Button();

	/**
	 * Component to refocus after alert closes. Validators set it before raising an alert, and
	 * alert clears it after using it.
	 */
	private Component oFocus = null;
	/**
	 * Component to refocus after confirm closes; cComp_Mouse records the control the user pressed
	 * here.
	 */
	private Component oFocusC = null;

	/**
	 * Valid year range of the current concept, set by anioVigenciaDeConcepto and read by the
	 * period checks for their limits and messages.
	 */
	private int iVigIni;
	private int iVigFin;
	private DecimalFormatSymbols dfs;


	/**
	 * List with a fixed preferred size of 350 by 10, used for lstDatos so the east detail panel
	 * keeps a steady width in the BorderLayout.
	 */
	static class ListaDatos extends List {

		Dimension ds;
		private final AppImpuestoVen owner;

		/**
		 * Only the preferred size is fixed here; the list contents are managed by the outer class.
		 */
		ListaDatos(AppImpuestoVen ven) {
			owner = ven;
			ds = new Dimension(350, 10);
		}

		/**
		 * The layout manager asks for this size in place of one computed from the list's items.
		 */
		public Dimension getPreferredSize() {
			return ds;
		}

		/**
		 * Older AWT name of getPreferredSize, overridden so layout code using either method gets
		 * the same fixed size.
		 */
		public Dimension preferredSize() {
			return ds;
		}
	}

	/**
	 * Applet lifecycle entry. Any exception from mInit is only printed, so a failure part way
	 * leaves a partly built form on screen.
	 */
	public void init() {

		try {
			mInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Server date passed in the FechaServer applet parameter as dd/mm/aaaa. obtenFechaServer
	 * parses it and falls back to the local clock when it is null.
	 */
	private static String sFechaServer = "";//Fecha del Server 

	/**
	 * Mouse listener attached to almost every control. A press on another control while txtFecha
	 * holds text first validates that date, and the press is consumed when the date is rejected.
	 */
	static class cComp_Mouse extends MouseAdapter {
		Component cObjeto;
		private final AppImpuestoVen owner;

		cComp_Mouse(AppImpuestoVen ven, Component c) {
			owner = ven;
			cObjeto = c;
		}

		/**
		 * Consumes popup-trigger releases so the control gets no context-menu gesture.
		 */
		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				e.consume();
				return;
			}
		}

		/**
		 * Stores the pressed control in oFocusC so confirm can return focus to it. When the date
		 * field is non-empty and is not the pressed control, validaRangoFecha runs with messages.
		 * With an empty date or a press on the date field itself, oFocusC is cleared.
		 */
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

		/**
		 * Focus listener for the RFC and name fields. On focus loss it trims and upper-cases the
		 * text, so later comparisons such as Validacion2's see upper-case values.
		 */
		TextField tf;
		private final AppImpuestoVen owner;

		cFocusRFC(AppImpuestoVen ven, TextField txt) {
			owner = ven;
			tf = txt;
		}

		/**
		 * Upper-cases the whole field, for example " abc " becomes "ABC", whatever the key filters
		 * let through.
		 */
		public void focusLost(FocusEvent fe) {
			tf.setText(tf.getText().trim().toUpperCase());
		}

		/**
		 * Returns at once while an alert is open and does nothing else otherwise.
		 */
		public void focusGained(FocusEvent fe ) {
			if (owner.bAlert) {
				return;
			}
		}

	}/*
	 cFocusRFC
	 */

	private void mInit() throws Exception {
		// Builds the whole form: number format, parameters, tables, the four panels, the
		// listeners, and finally the disabled initial state with focus on the RFC field.
		Panel izq,cen,der,inf;
		//Rutina que inicia los objetos de la interface
		dfs = decimalFormat.getDecimalFormatSymbols();
		// A comma grouping separator regardless of locale lets sinComas, which strips only commas,
		// undo any formatted amount.
		dfs.setGroupingSeparator(',');
		// Whole-unit pattern with grouping, so 1234567 formats as "1,234,567" and amounts carry no
		// decimals anywhere in the form.
		decimalFormat = new DecimalFormat("#,###", dfs);
		decimalFormat.setGroupingSize(3);
		// May be null when the parameter is absent; obtenFechaServer checks for that case.
		sFechaServer = getParameter("FechaServer");
		// Integer.valueOf throws NumberFormatException both for text that is not a number and for
		// a missing parameter, so either case falls back to 5 concepts.
		try {
			iMaxConceptos = Integer.valueOf(getParameter("MaxConceptos")).intValue();
		}
		catch (NumberFormatException nfe) {
			iMaxConceptos = 5;
		}

		// Must run before anything calls populatePeriodo or mCarga_chImp, since those write into
		// aCtrlPeriodo and aConceptoPersona, which it allocates. It also fills chTipo.
		cargaArreglos();
		setBackground(Color.white);
		// gbl lays out the central capture grid and gblDer the bottom totals row. The four panels
		// go north (RFC row), west (capture), east (detail list) and south (totals and buttons).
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
		// chkLiq stays disabled until populatePeriodo finds a concept whose flags allow it.
		chkLiq.setEnabled(false);
		chkLiq.setLabel("En Liquidaci\u00f3n");
		chkEjeDos.setBackground(Color.white);
		chkEjeDos.setLabel("2\u00ba Ejercicio");
		txtRfc.setColumns(13);
		txtRfc2.setColumns(13);
		txtFecha.setColumns(10);
		// The grey 165,165,165 is the look used throughout for disabled entry fields; white marks
		// an enabled one.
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
		// Both delete buttons start disabled, because nothing has been captured yet.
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
		// One GridBagConstraints object is reused. setConstraints copies it at each call, so only
		// the fields changed before a call differ for that component.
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

		// The full-name pair shares grid row 0 with the paternal surname pair. habilitaTipoPersona
		// shows only one of the two sets, so they never appear together.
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
		// chkEjeDos sits beside the trimestral radio and chkLiq beside the semestral one, the two
		// period kinds they modify.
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

		// Cargo and abono list placed under the hint label and spanning four columns of the
		// central grid.
		gbc.gridx = 0;
		gbc.gridy = 18;
		gbc.gridwidth = 4;
		gbl.setConstraints(lstCargoAbono,gbc);
		cen.add(lstCargoAbono);



		der.add("North",lblDetalle);
		der.add("Center",lstDatos);
		// Weights apply only to the bottom panel, where columns share any spare width.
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

		// Places the four panels into the applet's BorderLayout.
		this.add("North",izq);
		this.add("West",cen);
		this.add("East",der);
		this.add("South",inf);



		/*
  Listener principales
		 */
		chImp.addItemListener(new cManejaChecks(1));
		// The int constructor of cManejaChecks selects a branch of itemStateChanged: 1 is concept
		// change, 2 payment type, 3 tax type, 4 year.
		chImpBase.addItemListener(new cManejaChecks(3));
		chTipo.addItemListener(new cManejaChecks(2));
		chEje.addItemListener(new cManejaChecks(4));

		// Each radio passes its period code. chkS may still switch to SB in the handler, chkLiq
		// passes SB, and chkEjeDos passes TT so unticking it restores the quarterly list.
		chkM.addItemListener(new cManejaChecks(chkM, PERIODO_MENSUAL));
		chkB.addItemListener(new cManejaChecks(chkB, PERIODO_BIMESTRAL));
		chkT.addItemListener(new cManejaChecks(chkT, PERIODO_TRIMESTRAL));
		chkC.addItemListener(new cManejaChecks(chkC, PERIODO_CUATRIMESTRAL));
		chkS.addItemListener(new cManejaChecks(chkS, PERIODO_SEMESTRALA));
		chkLiq.addItemListener(new cManejaChecks(chkLiq, PERIODO_SEMESTRALB));
		chkEjeDos.addItemListener(new cManejaChecks(chkEjeDos, PERIODO_TRIMESTRAL));
		/*
  Listener de Mouse
		 */
		chImp.addMouseListener(new cComp_Mouse(this, chImp));
		// Every choice, checkbox, list and text field gets cComp_Mouse, so a press anywhere
		// re-checks a pending payment date.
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
		// cFocusChoice only checks bAlert, so these listeners add no behaviour beyond that check.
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
		// cMovimiento formats amounts on focus changes and turns txtApp and txtCarg values into
		// list items. cGral_ManejaTeclas filters keys per field.
		txtApp.addFocusListener(new cMovimiento(txtApp));
		txtApp.addKeyListener(new cGral_ManejaTeclas(txtApp));
		txtCarg.addFocusListener(new cMovimiento(txtCarg));
		txtCarg.addKeyListener(new cGral_ManejaTeclas(txtCarg));
		txtFav.addFocusListener(new cMovimiento(txtFav));
		// cGral_Suma runs on every text change of txtFav, txtMon and txtCar, recomputing the
		// excess paid and the net and toggling the favour and charge fields.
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

		// The RFC and name fields get cFocusRFC, so their text is trimmed and upper-cased each
		// time focus leaves.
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
		// One cManejadorBotones per button; each one picks its branch from the action command
		// text.
		btAceptar.addActionListener(new cManejadorBotones());
		btBorraTodo.addActionListener(new cManejadorBotones());
		btBorraDatos.addActionListener(new cManejadorBotones());
		btRfc.addActionListener(new cManejadorBotones());
		// The key listener removes a cargo or abono with Delete. The focus listener shows or hides
		// the hint and deselects items when focus leaves.
		lstCargoAbono.addFocusListener(new cFocusCargoAbono());
		lstCargoAbono.addKeyListener(new cKeyListenerCargoAbono(this));
		lstDatos.addItemListener(new cItemListenerDatos());
		lstCargoAbono.addMouseListener(new cComp_Mouse(this, lstCargoAbono));
		lstDatos.addMouseListener(new cComp_Mouse(this, lstDatos));
		// Fills the year choice before any RFC is entered.
		populaEjercicio(PERIODO_MENSUAL);
		// iRengActual is still 0, the title row. For example, deshabilitaPeriodos reads
		// "PeriodosM" there, whose first six characters contain no "1", so every period radio ends
		// up disabled.
		deshabilitaCampos();
		deshabilitaPeriodos();
		// estadoInicial(false) then disables all capture controls and leaves only the RFC row and
		// Continuar usable.
		estadoInicial(false);
		txtRfc.requestFocus();
	}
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

  //cuadros de opciones del formulario.
  private Choice chImp = new Choice();

  //radio buttons del formulario.
  private Checkbox chkM = new Checkbox("Mensual", cbg, true);

  //checkbox del primer y segunto ejercicio cuando se declara el 1er. trimestre.
  private Checkbox chkEjeDos = new Checkbox();

  //Etiquetas del formulario.
  private Label lblNomCompleto = new Label();

  //Etiqueta para verificar si el sistema debe desabilitar el campo de parcialidades.
  private Label lblConParcialidad = new Label();

  //Botones del formulario.
  private Button btBorraTodo = new Button();

  //List's del formulario
  private List lstDatos = new ListaDatos(this);

  //Objeto para trabajar con decimales en String's
  private DecimalFormat decimalFormat = new DecimalFormat();

  //----------------------------------------------------------------------------
  /**
   * Pone en el cuadro de opciones de Periodo los periodos relacionado
   * al Impuesto seleccionado.
   * @param periodo String: Clave del periodo (MM, BB, TT, CC, SA, SB, EE)
   **/
  private void populatePeriodo(String periodo) {
    // These flags gather the decisions made below, and the end of the method turns them into the
    // enabled state of chkLiq and chkEjeDos.
    boolean liquidacion = false;
    boolean ejercicioDos = false;

    //Borra lo que este en el cuadro de opciones.
    chPer.removeAll();

    // Counts the items added to chPer, so aCtrlPeriodo[count] maps each choice position to its
    // aPeriodosG row. With "TT" the rows are 18 to 21, giving aCtrlPeriodo[0] = 18. Entries past
    // count keep older values.
    int count = 0;

    for (int fila = 0; fila < aPeriodosG.length; fila++) {
      if (aPeriodosG[fila][2].equals(periodo)) {
        chPer.addItem(aPeriodosG[fila][1]);

        //guarda la fila del periodo agregado
        aCtrlPeriodo[count] = fila;

        count++;
      }
    }

    // Rebuilds the years before validaTrimestre or eliminaItem can cut chEje down, so those trims
    // act on a fresh list.
    populaEjercicio(periodo);

    // validaTrimestre reports whether chkEjeDos may be enabled, and it may reduce chPer and chEje
    // to their first item.
    if (periodo.equals(PERIODO_TRIMESTRAL)) {
      //Habilitar el checkbox del primer y segundo ejercicio
      ejercicioDos = validaTrimestre();
    }
    else if (periodo.equals(PERIODO_SEMESTRALA) || periodo.equals(PERIODO_SEMESTRALB)) {
      // Switching to SA unticks chkLiq. SB keeps chkLiq's state, since SB is the list chkLiq
      // itself selects.
      if (periodo.equals(PERIODO_SEMESTRALA))
        chkLiq.setState(false);

      //Checa si se requiere la liquidacion de Impuestos
      int posicion = 0;

      // Six-character flag string for the person type; positions 0 to 5 mean monthly, bimestral,
      // trimestral, cuatrimestral, SA and SB.
      if (sTipoPersona.equals("F"))
        posicion = traePosicion("PeriodosF", 1);
      else
        posicion = traePosicion("PeriodosM", 1);

      // SB flag on for a moral person. If the SA flag is on as well, both lists exist and chkLiq
      // becomes selectable. For example, "101011" has characters 4 and 5 both "1". Otherwise only
      // SB applies and chkLiq is forced on.
      if (aImpuestosG[iRengActual][posicion].trim().substring(5, 6).equals("1") &&
          sTipoPersona.equals("M") ) {
        if (aImpuestosG[iRengActual][posicion].trim().substring(4, 5).equals("1"))
          liquidacion = true;
        else
          chkLiq.setState(true);
      }
    }
    else if (periodo.equals(PERIODO_CUATRIMESTRAL))
      validaCuatrimestre();
    else if (periodo.equals(PERIODO_AJUSTE))
      eliminaItem(chEje);

    // Any non-semestral kind clears chkLiq, so it cannot stay ticked after the user leaves the
    // semestral lists.
    if (!periodo.equals(PERIODO_SEMESTRALA) && !periodo.equals(PERIODO_SEMESTRALB))
      chkLiq.setState(false);

    //Habilita el checkbox de Liquidacion de Impuesto
    chkLiq.setEnabled(liquidacion);

    //habilita o desabilita la opcion para declarar un layout para el ejercicio
    //del primer Trimestre.
    chkEjeDos.setEnabled(ejercicioDos);

    // Leaving the quarterly list also clears chkEjeDos.
    if (!periodo.equals(PERIODO_TRIMESTRAL))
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
    // Resets the period and year selections and empties the amount fields; the identity fields are
    // cleared only when limpiaTodo is true.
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

    // Re-derives radio availability from the current concept's flags before choosing which period
    // list to load.
    deshabilitaPeriodos();

    // No kind enabled means flags such as "000000" (row 22). In that case chkM is ticked, but the
    // list loaded is the single adjustment period "EE".
    if (!chkM.isEnabled() &&
        !chkB.isEnabled() &&
        !chkT.isEnabled() &&
        !chkC.isEnabled() &&
        !chkS.isEnabled()) {
      chkM.setState(true);
      populatePeriodo(PERIODO_AJUSTE);
    }
    else {
      // Only one grouped radio can be on, so in practice one of these calls loads the period list
      // for the selected kind.
      if (chkS.getState() == true) {
        populatePeriodo(PERIODO_SEMESTRALA);
      }
      if (chkC.getState() == true) {
        populatePeriodo(PERIODO_CUATRIMESTRAL);
      }
      if (chkT.getState() == true) {
        populatePeriodo(PERIODO_TRIMESTRAL);
      }
      if (chkB.getState() == true) {
        populatePeriodo(PERIODO_BIMESTRAL);
      }
      if (chkM.getState() == true) {
        populatePeriodo(PERIODO_MENSUAL);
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
      // New vectors replace the old ones, which drops every captured record and concept-period key
      // at once.
      vDatos = new Vector(100, 10);
      vCargoAbono = new Vector(10, 10);
      vConceptoPeriodo = new Vector(10, 10);
      // Row 0 is the title row, so later table reads fall back to its headers until a concept is
      // loaded again.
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
    // columna 1 gives key=value pairs with the given separator, columna 2 gives label:value pairs
    // for printing, and columna 3 gives the XML IDENTIFICACION block. appEnviaDatos calls it once
    // for each of the three.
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
      // State 0 means separate name fields (keys 10003 to 10005). Any other state uses the single
      // full-name concept with key 10007.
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
        // The maternal surname concept is left out entirely when the field is blank.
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

      // VALOR carries the total without commas and VALORIMPRESION with them, so "1,250" gives 1250
      // and 1,250.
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
      // Concepts with fixed keys and empty values that every XML header carries after the total.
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
      // For columna 1 this yields pieces like "10001=<rfc>|", and for columna 2 pieces like
      // "R.F.C.:<rfc>|".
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
        // The file string drops the commas from the total, while the print string keeps the
        // formatted text.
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
    // Looks up the selected description in every row and keeps the last match. Integer.valueOf
    // strips leading zeros, so the row with key "013" returns "13".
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
    // The "0" prefix lets an empty field parse as 0. For example, "1,200" becomes "01200" and then
    // 1200.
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
    // Contributions minus applications and previous payment. For example, txtCar 1,000 plus
    // charges 200 (1,200) minus applications 300 and previous payment 400 gives 500.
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
    // Same difference without the previous payment. It is the value recorded as "Cantidad a Cargo"
    // with order 23.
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
    // Only non-Normal payment types can show an excess: a result of -150 becomes 150. A Normal
    // type or a non-negative result gives 0.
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
    // The "1" type sum also includes txtCar; see calculaMontos.
    return calculaMontos("1");
  }

  /**
   * Calcula el total de las formas de pago por impuesto. Estas formas de pago
   * son todos <CodigoConcepto> comparado textualmente igual al valor "2".
   * @return long: el valor total.
   **/
  private long totalFormasPago() {
    // Sums only items whose m_choice is "2", the applications.
    return calculaMontos("2");
  }

  /**
   * Borra las comas de los campos con los importes del formulario.
   * @param cadena String: de donde se quitaran las comas.
   * @return String: cadena de entrada sin comas (,).
   **/
  private String sinComas(String cadena) {
    // A comma appended at the end lets the loop copy the last piece as well. For example, "
    // 1,234,567 " gives "1234567", and an empty input gives "".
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
    // Besides formatting the net, this calls habilitaParcialidades, so every net recalculation
    // also toggles the instalment fields.
    long calcula = 0;
    String neto = "";

    calcula = validaCantidadCargo();
    //caso especial si el tipo de declaracion no es el normal y el valor a cargo es negativo
    //entonces el pago neto tiene valor de "0" (cero).
    if (chTipo.getSelectedIndex() != 0 && calcula < 0)
      calcula = 0;
    // A negative net survives for the Normal type and shows with a minus sign; other types were
    // clamped to 0 just above.
    neto = String.valueOf(decimalFormat.format(calcula));

    habilitaParcialidades(calcula);
    return neto;
  }

  /**
   * Suma el neto a pagar al importe total.
   * @return String: con la suma de los dos valores con formato; "0" si hay error.
   **/
  private String importeTotal() {
    // Adds the current net to the running total. The accept button calls it before building
    // records, so lblImporte includes the concept being accepted.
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
    // Subtracts the net kept in a deleted concept's marker record, for example "3,000" minus
    // "1,000" gives "2,000".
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
    // Column 2 of aCargosG holds the favour key. It is non-null only for rows such as 21
    // ("11903"), so other concepts keep txtFav grey and disabled.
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
    // Flag positions 0 to 5 are monthly, bimestral, trimestral, cuatrimestral, SA and SB. For
    // example, row 1's "101001" enables M, T and S but ticks only M and T; S stays unticked
    // because character 4 is "0".
    int posicion = 0;

    if (sTipoPersona.equals("F"))
      posicion = traePosicion("PeriodosF", 1);
    else
      posicion = traePosicion("PeriodosM", 1);

    // Reads row iRengActual, so the current concept must be set before this runs.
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
    // Radios are set in the order S, C, T, B, M. In the shared group the last one ticked stays
    // selected, so monthly wins whenever its flag is on.
    chkM.setState(caracter.substring(0, 1).equals("1"));
  }

  /**
   * Evalua si el impuesto seleccionado puede habilitar la opcion de declarar
   * una parcialidad.
   * @param montoCargo long: el monto a cargo para la resolucion.
   * return boolean: valor bandera para habilitar el checkbox o no.
   **/
  private boolean habilitaParcialidades(long montoCargo) {
    // Rows 30 and 33 allow instalments only with a positive charge, the monthly kind and one of
    // the first two years. Any other row needs a non-null instalment key and a positive charge.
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

    // Enabling only whitens the first-instalment field. Disabling also clears both instalment
    // fields, so stale instalments cannot survive a change that rules them out.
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
    // State 0 shows the three name fields and hides the full-name field; any other state does the
    // reverse. All four fields are emptied either way.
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
    // Complementaria (1) and Corrección (2) open the previous-payment and date fields; Normal (0)
    // greys them out.
    if (tipo == 1 || tipo == 2)
      deshabNormal(true, Color.white);
    else
      deshabNormal(false, new Color(165, 165, 165));
  }



    /**
     * Static person type. Validacion sets "F" for a 13-character RFC, and table rows marked "A"
     * apply to every person type.
     */
    private static String sTipoPersona = "M"; //Persona Física,Moral o Ambas

    /**
     * Only column 2 is used: cargaArreglos copies the three labels into chTipo and then sets this
     * array to null.
     */
    private String[][] aTipoPagoG = //Tipo de Pago
        {{"0", "cve", "Descripci\u00f3n"},
         {"1", "0", "Normal"},
         {"2", "1", "Complementaria"},
         {"3", "2", "Correcci\u00f3n Fiscal"}};

    /**
     * The item is added to vCargoAbono and to the list in the same order, so a list position
     * equals the vector index. cKeyListenerCargoAbono relies on that when removing an item.
     */
    private void mCargalstCargoAbono(itemCargoAbono oCargoAbono) {
        vCargoAbono.addElement(oCargoAbono);
        // m_monto holds the raw field text, digits only after the key filter, so it parses
        // directly.
        String sMonto = decimalFormat.format(Long.valueOf(oCargoAbono.m_monto).longValue());
        String sDesc = oCargoAbono.m_desc;
        // rellena la descripción a 44 columnas para alinear los montos
        for (int i = sDesc.length(); i < iLargoLinea; i++) {
            sDesc = sDesc + " ";
        }
        // Charges (choice 1) show a plain amount, and applications show it in parentheses, such as
        // "(1,500)".
        if (Integer.valueOf(oCargoAbono.m_choice).intValue() == 1) {
            lstCargoAbono.add(sDesc + "     " + sMonto);
        } else {
            lstCargoAbono.add(sDesc + " (" + sMonto + ")");
        }
        // Adding an item changes the totals, so the excess paid and any open instalment are
        // recomputed right away.
        txtPagoIndebido.setText("" + decimalFormat.format(pagoDeLoIndebido()));
        if (txtConParcialidad.isEnabled()) {
            actualizaParcialidad(txtConParcialidad);
        }
    }

    /**
     * Removes the option just captured so each column can be entered only once per concept. With
     * none left, the choice and its field are disabled.
     */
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
        // Lists columns from "Parte Actualizada" (index 4) to the end that have a key in the
        // current row. The last column, "Multa por Corrección", is offered only for payment type
        // index 2.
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
        // The charge choice and its field are always re-enabled after reloading, even if the
        // reload added no option.
        chCar.setEnabled(true);
        txtCarg.setEnabled(true);
        txtCarg.setBackground(Color.white);
    }

    private void mCarga_chApp() {
        // Skips the "Total de aplicaciones" column, so listing starts at index 2. For example, row
        // 4 offers Crédito al Salario, Compensaciones, the diesel credit and Otros Estímulos.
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
        // One entry per distinct TipoImp among the rows for "A" or the current person type, in
        // first-seen order. For "F" that order is 1, 2, 3, 4, 5, 6 (rows 7, 19, 21, 25, 33, 34).
        Vector vTipos = new Vector();
        int iPosTipo = traePosicion("TipoImp", 1);
        int iPosPersona = traePosicion("TipoPersona", 1);
        chImpBase.removeAll();
        for (int i = 0; i < aImpuestosG.length; i++) {
            if ((aImpuestosG[i][iPosPersona].equals("A") || aImpuestosG[i][iPosPersona].equals(sTipoPersona))
                    && vTipos.indexOf(aImpuestosG[i][iPosTipo]) == -1) {
                vTipos.addElement(aImpuestosG[i][iPosTipo]);
                // The TipoImp number indexes aTipoImpG directly to get the tax type's label.
                chImpBase.add(aTipoImpG[Integer.valueOf(aImpuestosG[i][iPosTipo]).intValue()][1]);
            }
        }
        chImpBase.select(0);
        // The first listed type becomes the base for mCarga_chImp.
        iRengActualBase = Integer.valueOf((String) vTipos.elementAt(0)).intValue();
    }

    private void mCarga_chImp() {
        // Lists the concepts of the selected type for the current person type. For "F" and type 1,
        // positions 0, 1 and 2 map to rows 7, 8 and 10; row 9 is skipped because its person type
        // is "N".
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
        // Sets the current concept to the first listed one, so everything reloaded after this
        // reads its row.
        iRengActual = aConceptoPersona[chImp.getSelectedIndex()];
        chTipo.select(0);
        mCarga_chCar();
        mCarga_chApp();
        // Switching concept discards any captured cargos and abonos, since their keys belong to
        // the old row.
        lstCargoAbono.removeAll();
        vCargoAbono.removeAllElements();
        limpiaCampos(false);
        deshabilitaCampos();
        deshabilitaPeriodos();
        habilitaTipo(0);
        validate();
    }

    private void cargaArreglos() {
        // Both maps are sized to the number of rows of their source table, which is enough for any
        // filtered subset.
        aConceptoPersona = new int[aImpuestosG.length];
        aCtrlPeriodo = new int[aPeriodosG.length];
        chTipo.add(aTipoPagoG[1][2]);
        chTipo.add(aTipoPagoG[2][2]);
        chTipo.add(aTipoPagoG[3][2]);
        aTipoPagoG = null;
    }

    /**
     * Returns the file string and builds the print string, the original chain and the XML for the
     * other appEnvia getters, then resets the form. With an alert open it returns "MSG|", and with
     * nothing captured it returns "EOF|".
     */
    public String appEnviaDatos() {
        String sLinea = "";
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

        // The same identification data starts all three outputs: keys with "=", labels with ":",
        // and the XML IDENTIFICACION block.
        String sCadArchivo = incluyeCabecera(1, sIgual);
        String sCadImpresion = incluyeCabecera(2, sIgual);
        sXML = sXML + incluyeCabecera(3, sIgual);
                    
      int i =0;        
      int iCont = 0;
        
        // First pass, in capture order, builds the file and print strings from every record with a
        // non-empty key. Spacer and marker records have empty keys and are skipped.
        for (int j = 0; j < vDatos.size(); j++) {
            itemDatos Registro = (itemDatos) vDatos.elementAt(j);
            iCont = 0;
            if (Registro.m_cve.length() > 0) {

                // A key found in column 1 of aImpuestosG marks the concept-name record, which is
                // left out of the file string.
                for (i = 0; i < aImpuestosG.length; i++) {

                    if (aImpuestosG[i][1].equals(Registro.m_cve)) {
                        iCont = 1;
                        break;
                    }

                }
                if (iCont == 0) {
                    String sPar = Registro.m_valor;
                    if (!sPar.equals("")) {
                        // Application values are stored as "(1500)"; the parentheses are stripped
                        // so the file gets "1500".
                        if (sPar.substring(0, 1).equals("(")) {
                            sPar = sPar.substring(1, sPar.length() - 1);
                        }
                    }
                    sCadArchivo = sCadArchivo + Registro.m_cve + sIgual +
                        sPar + "|";
                }

                // The date record (order 5) is held back and printed just before the
                // previous-payment record (order 21). If a concept has no order-21 record, its
                // date is never printed.
                if ((Registro.m_orden == 5) || (Registro.m_orden == 21)) {
                    if (Registro.m_orden == 5) {
                        sPerIni = Registro.m_desc + "|";
                    } else
                        sCadImpresion = sCadImpresion + sPerIni + Registro.m_desc +
                            "|";
                }
                // Totals (11 and 22), the date and the previous payment are not printed directly;
                // every other record prints its description.
                if ((Registro.m_orden != 11) && (Registro.m_orden != 22) &&
                    (Registro.m_orden != 21) && (Registro.m_orden != 5)) {
                    sCadImpresion = sCadImpresion + Registro.m_desc + "|";
                }
            }
        }

            sCadenaOriginal = "";

                // Second pass splits vDatos into one vector per concept, stamps each record with
                // its concept number in m_captura, and sorts each group by m_orden.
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
                        // The marker (order 1000) ends each group and sorts last. The spacer
                        // (order -1) sorts first, which leaves the concept-name record at index 1.
                        QuickSort(vRen, 0, vRen.size() - 1);
                        vDatRen.addElement(vRen);
                        vRen = new Vector(20, 1);
                    }
                }

                // Orders concepts by table row and then by capture number. For example, row 21
                // captured second gives the key 12102.
                QuickSortT(vDatRen, 0, vDatRen.size() - 1);

                for (int iRen = 0; iRen < vDatRen.size();
                     iRen++) {
                    vRen =
                        (Vector) vDatRen.elementAt(iRen);
                    for (int ij = 0; ij < vRen.size();
                         ij++) {
                        itemDatos Registro = (itemDatos) vRen.elementAt(ij);

                        // orden > 0 keeps the concept-name record (order 0) out of the chain, and
                        // the key-length check drops the spacer and the marker.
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


                Vector vTemp;

                itemDatos itemDato;

                // Each concept group is written inside its own CONCEPTOS element, with the
                // previous group closed before the next one opens.
                for (int ott = 0; ott < vDatRen.size();
                     ott++) {
                    vTemp = (Vector) vDatRen.elementAt(ott);

                    if (ott == 0) {
                        sXML = sXML + "<CONCEPTOS>";
                    } else if (ott > 0) {
                        sXML = sXML + "</CONCEPTOS><CONCEPTOS>";
                    }

                    // Stops before the last element so the marker is not written, and index 0, the
                    // spacer, is skipped below.
                    for (int ip = 0; ip < vTemp.size() - 1;
                         ip++) {
                        itemDato =
                            (itemDatos) vTemp.elementAt(ip);
                        
                        // The concept-name record writes only its key and its printed name.
                        if (ip == 1) {
                            sXML = sXML + "<CONCEPTO><CLAVE>" +
                                itemDato.m_cve +
                                "</CLAVE><DESCRIPCION></DESCRIPCION><VALOR></VALOR>" +
                                "<VALORIMPRESION>" +
                                getXMLFormat(itemDato.m_desc) +
                                "</VALORIMPRESION></CONCEPTO>";
                        } else if (ip > 1) {
                            // Descriptions are "label:value", so "Recargos:1,500" gives "Recargos"
                            // and "1,500". Tokens are read in pairs and the last pair is kept.
                            String sPar = "";
                            String sValor = "";
                            StringTokenizer stCad =
                                new StringTokenizer(itemDato.m_desc,
                                                    ":", false);
                            while (stCad.hasMoreTokens()) {
                                sPar = stCad.nextToken();
                                sValor = stCad.nextToken();
                            }

                             String sVal = itemDato.m_valor;
                             String sValDec = sValor;
                            // Parentheses are stripped from both the raw and the printed value, so
                            // applications appear without them in the XML.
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

        // Both strings end with the "EOF|" terminator; the file string is what this method
        // returns.
        sCadArchivo = sCadArchivo + "EOF|";
        sImpresion = sCadImpresion + "EOF|";
        sLinea = sCadArchivo;

        // Fixed closing concepts with keys 30003 and 30004 and empty values. The final tags close
        // the last concept group and the document.
        sXML = sXML + "<CONCEPTO><CLAVE>30003</CLAVE>" + "<DESCRIPCION>" +
            getXMLFormat("N\u00famero de Serie") +
            "</DESCRIPCION>" + "<VALOR></VALOR>" +
            "<VALORIMPRESION></VALORIMPRESION></CONCEPTO>";

        sXML = sXML + "<CONCEPTO><CLAVE>30004</CLAVE>" +
            "<DESCRIPCION>" +
            getXMLFormat("Campo Libre") +
            "</DESCRIPCION>" + "<VALOR></VALOR>" +
            "<VALORIMPRESION></VALORIMPRESION></CONCEPTO></CONCEPTOS></PROVISIONALES>";

        // Drops the last "|" of the accumulated pairs and wraps the chain with the identification
        // keys, the empty fixed keys and "||" at both ends.
        sCadenaOriginal = "||10001=" + txtRfc.getText() + "|10017=" +
            sinComas(lblImporte.getText()) + "|20001=|20002=|40002=|40003=|" +
           sCadenaOriginal.substring(0, sCadenaOriginal.length() - 1) +
            "|30003=|30004=||";

        // Clears everything captured. From here on the results exist only in sImpresion,
        // sCadenaOriginal and sXML until the next call.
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

    /**
     * Print string from the last appEnviaDatos call.
     */
    public String appEnviaImpresion() {
        return sImpresion;
    }

    /**
     * Original chain from the last appEnviaDatos call.
     */
    public String appEnviaCadOriginal() {
        return sCadenaOriginal;
    }

    /**
     * XML from the last appEnviaDatos call, or "*" when that call built nothing.
     */
    public String appEnviaCadXML() {
       return sXML;
    }

    /**
     * Recursive in-place quicksort of itemDatos by m_orden, using the middle element as pivot and
     * swapping from both ends until the indexes cross.
     */
    private void QuickSort(Vector A, int izda, int dcha) { //algoritmo recursivo
        int i,j = 0;
        itemDatos x;

        i = izda;
        j = dcha;

        if (dcha > izda) {
            x = (itemDatos) A.elementAt((izda + dcha) / 2);

            while (i <= j) { // mientras no se crucen
                // The bounds guards stop each scan at the edges of the range even if every element
                // compares on the same side of the pivot.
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

    /**
     * Exchanges two elements of the Vector in place.
     */
    private void swap(Vector izq, int padre, int hijo) {
        itemDatos temp = (itemDatos) izq.elementAt(padre);
        izq.setElementAt(izq.elementAt(hijo),
                         padre);
        izq.setElementAt(temp,
                         hijo);
    }

    /**
     * Returns -1, 0 or 1 from m_orden alone; records with equal order are treated as equal.
     */
    private int Compara(itemDatos Registro, itemDatos Pivote) {
        int iComp = 0;
        if (Registro.m_orden < Pivote.m_orden) {
            iComp = -1;
        }
        if (Registro.m_orden > Pivote.m_orden) {
            iComp = 1;
        }

        return iComp;
    }

    /**
     * Same quicksort applied to concept groups, each a Vector of sorted records, compared with
     * ComparaT.
     */
    private void QuickSortT(Vector A, int izda, int dcha) { 
        int i, j = 0;
        Vector x;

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
        Vector temp = (Vector) izq.elementAt(padre);
        izq.setElementAt(izq.elementAt(hijo),
                         padre);
        izq.setElementAt(temp,
                         hijo);
    }

    /**
     * Compares groups by a number built as "1", two-digit row and two-digit capture number, using
     * the record at index 1, the concept name after the inner sort. The ordering holds while both
     * parts fit in two digits.
     */
    private int ComparaT(Vector Registro, Vector Pivote) {
        int iComp = 0;
        int iComp1 = 0;
        int iComp2 = 0;
        String sComp1 = "";
        String sComp2 = "";

        iComp1 = Integer.valueOf(((itemDatos)Registro.elementAt(1)).m_renglon).intValue();
        iComp2 = Integer.valueOf(((itemDatos)Pivote.elementAt(1)).m_renglon).intValue();
        sComp1 = "1"+formatear(iComp1, 2, '0')+formatear(((itemDatos)Registro.elementAt(1)).m_captura, 2, '0');
        sComp2 = "1"+formatear(iComp2, 2, '0')+formatear(((itemDatos)Pivote.elementAt(1)).m_captura, 2, '0');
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
    /**
     * Pads a number with a DecimalFormat pattern made of Len fill characters, so formatear(7, 2,
     * '0') gives "07".
     */
    private String formatear( int Valor , int Len, char Fil ){
        StringBuffer Val = new StringBuffer();
        for( int i=0;i<Len;i++) Val.append(Fil);
        DecimalFormat Forma =  new DecimalFormat(Val.toString());
        return Forma.format(Valor);
    }
    /**
     * Length decides the path: 13 characters is a natural person, checked by RfcValido; 12 is
     * refused with a message; any other length gets a length message. oFocus sends focus back to
     * the RFC field after the alert.
     */
    private boolean Validacion() {

        String sCad = txtRfc.getText().trim();

        oFocus = txtRfc;
        if (sCad.equals("")) {
            alert("Aviso!",
                  "Debe introducir su RFC y su confirmaci\u00f3n.");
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
                  "En Ventanilla solamente se \n permiten Personas F\u00edsicas.");

            return false;

        }
        else {
            alert("Aviso!",
                  "La longitud del RFC debe ser de 12 \u00f3 13 caracteres.");
            return false;
        }
    }

    /**
     * Checks positions 0 to 3 (letters, & or ñ), 4 to 9 (digits), 10 to 11 and 12 (letters or
     * digits), then the yyMMdd date inside. For example, digits "850229" fail the date, since 29
     * February does not exist in an '85 year.
     */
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
                        "Los caracteres de su fecha de nacimiento \n en el RFC deben ser n\u00fameros.";
                return false;
            }

            if (pRfc.length() == 13) {

                if (!CaracterValido(pRfc.substring(10, 12), 2)) {
                    sMensaje =
                            "Los primeros dos caracteres de su homoclave  \n deben ser letras o n\u00fameros.";
                    return false;
                }

                if (!CaracterValido(pRfc.substring(12, 13), 3)) {
                    sMensaje =
                            "El ultimo caracter deber ser una letra o un n\u00famero.";
                    return false;
                }
            }
        }

        if (sTipoPersona.equals("F")) {
            if (!FechaValida(pRfc.substring(4, 6), pRfc.substring(6, 8),
                             pRfc.substring(8, 10))) {
                return false;
            }
        }

        return true;
    }

    /**
     * tipo 0 allows letters with & and ñ, 1 digits, and 2 and 3 letters, ñ or digits. Any other
     * tipo accepts everything.
     */
    private boolean CaracterValido(String pCadena, int tipo) {
        if (tipo == 0) {

            if (!BuscEspec(pCadena, sLetras + "&\u00f1")) {
                return false;
            }
        }

        if (tipo == 1) {
            if (!BuscEspec(pCadena, "0123456789")) {
                return false;
            }
        }

        if (tipo == 2) {
            if (!BuscEspec(pCadena, sLetras + "\u00f1" +
                           "0123456789")) {
                return false;
            }

        }

        if (tipo == 3) {
            if (!BuscEspec(pCadena, sLetras + "\u00f1" +
                           "0123456789")) {
                return false;
            }

        }
        return true;

    }


  // componentes del formulario
  private int iContJVM = 0;

  // ultima tecla presionada en cualquier campo: si keyPressed la consumio,
  // keyTyped consume su caracter (aunque el foco ya haya pasado a otro campo)
  private KeyEvent oTecla = null;

  /**
   * Key filter shared by the RFC, name, date and amount fields. keyPressed decides, and keyTyped
   * repeats the decision for the character event.
   */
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
      String sEspecial = "";
      // The event is stored before any early return so keyTyped can see whether this press was
      // consumed.
      char cKey = e.getKeyChar();
      String sTexto = tf.getText();

      oTecla = e;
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
      // Checks the field's text when a key arrives: 90 characters in an RFC field sets state 1,
      // and 24 characters not starting with "%" sets state 2. Each state then extracts the RFC
      // below.
      if ((tf == txtRfc || tf == txtRfc2) && tf.getText().length() == 24 && !tf.getText().substring(0, 1).equals("%"))
        iEstadoBMCB = 2;
      // Shift+Insert and Ctrl+V are consumed, so pasting from the keyboard is blocked in every
      // filtered field.
      if (e.getKeyCode() == KeyEvent.VK_INSERT && e.isShiftDown() == true) {
        e.consume();
        return;
      }
      else if (e.getKeyCode() == KeyEvent.VK_V && e.isControlDown() == true) {
        e.consume();
        return;
      }
      // RFC fields in state 1 or 2 have their text cut down to the RFC, copied into the other
      // field, and processed with btRfc_Click. In state 0 the method returns here, leaving the
      // character check to keyTyped and the focus listeners.
      if (tf == txtRfc || tf == txtRfc2) {
        if (iEstadoBMCB == 1) {
          if (tf == txtRfc)
            txtRfc2.requestFocus();
          else if (tf == txtRfc2)
            txtRfc.requestFocus();
        }
        if (iEstadoBMCB == 1 && tf == txtRfc) {
          // Characters 15 to 57 give the name, and characters 1 to 13 give the RFC, which is
          // copied into the confirmation field.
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
          // State 2 keeps the first 13 characters as the RFC, but only while the text still has 24
          // characters and does not start with "%".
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
         // Navigation and editing keys pass untouched in every field.
         return;
      }
      // enter
      else if (e.getKeyChar() == '\n' && tf != txtFecha) {
        // Enter moves to the next field everywhere except the date, which validates itself first
        // further down.
        e.consume();
        tf.transferFocus();
        return;
      }
      // back space
      else if (e.getKeyChar() == '\b')
        return;
      // tabulador
      else if (e.getKeyCode() == KeyEvent.VK_TAB) {
        // Tab leaves the date field only when the date passes validation; otherwise the key is
        // consumed and focus stays.
        if (tf == txtFecha && !validaRangoFecha(txtFecha.getText().trim(), true))
          e.consume();
        return;
      }
      // caracteres inválidos
      else if (e.getKeyChar() == 180 || e.getKeyChar() == '`' || e.getKeyChar() == '¨') {
        // Char 180 (´), ` and ¨ are dead keys that would add accents, so they are refused.
        e.consume();
        return;
      }

      // Nombre completo, nombre, apellido paterno, apellido materno
        if (tf == txtNombre || tf == txtPaterno || tf == txtMaterno || tf == txtNomCompleto) {
          // Name fields accept upper-case letters, space, Ñ, apostrophe and &, plus a dot except
          // in the surnames. A key is refused once the text already holds 60 characters.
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
          // Enter in the date field moves on only when the date is valid.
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
          // Adds the slashes itself. For example, "1" plus "5" gives "15/", and "15/0" plus "3"
          // gives "15/03/".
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
      String sEspecial = "";
      int iMaxCar = 0;
      if (oTecla != null && oTecla.isConsumed()) {
        e.consume();
        return;
      }
      // back space
      if (e.getKeyChar() == '\b')
        return;

      // nombre, apellido paterno, apellido  materno, nombre completo
      if (tf == txtNomCompleto) {
        // Same limits as keyPressed, repeated because the typed event is what inserts the
        // character.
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
    // Returns false if any character of sCadena is missing from sCaracteres, comparing both
    // upper-cased, so "ñ" matches "Ñ". An empty string or an empty allowed set returns true.
    String sCar = "";
    boolean bExiste = true;

    for (int iX = 0; iX < sCadena.length(); iX++) {
      sCar = sCadena.substring(iX, iX + 1);
      if (sCaracteres.length() > 0 && sCaracteres.toUpperCase().indexOf(sCar.toUpperCase()) == -1)
        bExiste = false;
    }
    return bExiste;
  }

  // valida que la fecha exista (año de 2 o 4 dígitos)
  private boolean FechaValida(String sAnio, String sMes, String sDia) {
    // A 2-digit year uses yyMMdd, the form in the RFC, and a 4-digit year uses yyyyMMdd for the
    // payment date. Non-lenient parsing rejects dates such as 31 April instead of rolling them
    // over.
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
      // The message depends on the year length, telling an RFC date apart from a payment date.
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
    // oFocus is set first so any alert below returns focus to the confirmation field.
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
    // txtRfc is already upper-cased by Validacion; the confirmation is upper-cased here before the
    // comparison.
    if (!txtRfc.getText().trim().equals(txtRfc2.getText().trim().toUpperCase())) {
      alert("Confirmación ", "La confirmación de su RFC no es válida.");
      return false;
    }
    txtRfc2.setText(txtRfc2.getText().trim().toUpperCase());
    return true;
  }

  // valida formato y rango de la fecha de pago con anterioridad
  private boolean validaRangoFecha(String sFecha, boolean bMensaje) {
    // An empty date is accepted. Otherwise it must have length 10, slashes at positions 2 and 5,
    // and be a real date between the fixed lower bound and the server date, not before the start
    // of the period. For example, "5/3/2004" fails on length.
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
    // Silent calls (bMensaje false) clear oFocus so no alert elsewhere jumps to the date field.
    if (!bMensaje)
      oFocus = null;
    return bValida;
  }

  // validacion de la fecha del período
  private boolean fechaPeriodo(String sFecha) {
    // Column 3 of the period row holds the start and end months. "0000", the year-end adjustment,
    // accepts any date.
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
    // clear() removes the time of day, so the two calendars compare by date only.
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
    // Parses the comma list of excluded rows, for example "21,22" into [21, 22]. A null column
    // gives an empty array.
    String sReg = "";
    int iWhile = 0, iPos1 = -1, i = 0;
    int iPosExc = traePosicion("Exclusiones", 1);
    // toma la cadena de exclusiones del impuesto actual
    sReg = aImpuestosG[iPos][iPosExc];
    if (sReg == null) {
      return (new Integer [0]);
    }
    // The buffer is sized to the number of rows, enough for any list, and trimmed afterwards to
    // the entries actually filled.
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
    return aDatos;
  }

  // valida que el impuesto actual no se encuentre excluido por otro
  private int validaExclusion(int iPos) {
    // Checks every accepted concept-name record, the only records whose m_renglon holds a row. It
    // returns the first row whose exclusions contain iPos, or -1. For example, with row 21
    // accepted, choosing row 23 returns 21.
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


/**
 * Focus listener for the choices and checkboxes; it only returns early while an alert is open.
 */
static class cFocusChoice extends FocusAdapter
{
	private final AppImpuestoVen owner;
	
	cFocusChoice( AppImpuestoVen ven )
	{
		this.owner = ven;
	}
	
	
	public void focusGained( FocusEvent e )
	{
		
		if ( owner.bAlert )
		return;
		
	}
	
	
	public void focusLost( FocusEvent e )
	{
		
	}
}


/**
 * On focus loss it formats amounts, turns txtApp and txtCarg values into cargo or abono items, and
 * recomputes the net and instalments. On focus gain it strips the commas for editing.
 */
class cMovimiento implements FocusListener
{
	TextField tf;
	
	cMovimiento( TextField tf )
	{
		this.tf = tf;
	}
	
	
	public void focusLost( FocusEvent e )
	{
		int iPos = 0;
		String sCad = "";
		long lVal = 0;
		itemCargoAbono elemento = null;
		
		
		if ( tf == txtApp || tf == txtCarg )
		{ 
			// The "0" prefix makes an empty field 0, and a non-positive amount just clears the
			// field.
			lVal = new Long( "0" + tf.getText() ).longValue();
			
			if ( lVal <= 0 )
			{
				tf.setText( "" );
			}
			else
			{
				elemento = new itemCargoAbono( );
				int iOrden = 0;
				int iTipo = 0;
				int iPosColumna = 0;				
				
				if ( tf == txtApp )
				{
				    iTipo = 2;
                                    iPos = chApp.getSelectedIndex();
                                    // The chosen description is looked up in the header row to
                                    // find its column. Each column has a fixed order slot, for
                                    // example "Compensaciones" in column 3 gets order 13.
                                    iPosColumna = traePosicion( chApp.getItem(iPos), 3 );

                                    // orden de captura segun la columna de la aplicacion
                                    switch(iPosColumna) {
                                    case 2:
                                        iOrden = 12;
                                        break;
                                    case 3:
                                        iOrden = 13;
                                        break;
                                    case 4:
                                        iOrden = 14;
                                        break;
                                    case 5:
                                        iOrden = 15;
                                        break;
                                    case 6:
                                        iOrden = 16;
                                        break;
                                    case 7:
                                        iOrden = 17;
                                        break;
                                    case 8:
                                        iOrden = 18;
                                        break;
                                    case 9:
                                        iOrden = 19;
                                        break;
                                    default:
                                        break;
                                    }
                                    

                                    elemento.cargaDatos( aAplicacionesG[ iRengActual ][ iPosColumna ],
                                            chApp.getItem( chApp.getSelectedIndex() ), "2", tf.getText(), iOrden );
				}	
				else
				{
				    iTipo = 1;
                                    iPos = chCar.getSelectedIndex();
                                    // Charge columns 4 to 6 map to orders 8 to 10, which places
                                    // them between the amounts in favour and charged (6, 7) and
                                    // the contributions total (11).
                                    iPosColumna = traePosicion( chCar.getItem(iPos), 2 );

                                    // orden de captura segun la columna del cargo
                                    switch(iPosColumna) {
                                    case 4:
                                        iOrden = 8;
                                        break;
                                    case 5:
                                        iOrden = 9;
                                        break;
                                    case 6:
                                        iOrden = 10;
                                        break;
                                    default:
                                            break;
                                    }
                                    
                                    elemento.cargaDatos( aCargosG[ iRengActual ][ iPosColumna ],
                                            chCar.getItem( chCar.getSelectedIndex() ), "1", tf.getText(), iOrden );
				}
				
				// The amount moves into the list, its option leaves the choice, the net is
				// recomputed, and the favour field is disabled now that charges exist.
				mCargalstCargoAbono( elemento );
				
				mBorraChoiceCargoAbono( iPos, iTipo );				
				txtNet.setText( pagoNeto() );				
				txtFav.setEnabled( false );
				txtFav.setBackground( new Color( 165,165,165 ) );
				

			}
		}
				
		// && binds tighter than ||: this runs for the first-instalment field itself, for the
		// previous payment on non-Normal types with an instalment entered, or whenever both the
		// charge and an instalment hold text.
		if (  tf == txtConParcialidad || tf == txtMon && chTipo.getSelectedIndex() > 0 && txtConParcialidad.getText().trim().length() > 0
		|| txtCar.getText().trim().length() > 0 && txtConParcialidad.getText().trim().length() > 0 )
		{
		    actualizaParcialidad( tf );
		}		
		// The date is validated silently and skips the amount formatting below.
		if(tf == txtFecha) {
		    validaRangoFecha( txtFecha.getText().trim(), false);
		    return;
		}

		// A positive value is re-formatted with commas. A single character in txtMon that is worth
		// 0 stays "0", which the accept step records as an explicit zero previous payment.
		// Anything else worth 0 becomes empty.
		lVal = new Long( ( "0" + sinComas( tf.getText() ) ).trim() ).longValue();		
		sCad = lVal > 0 ? decimalFormat.format ( lVal ) :
			tf == txtMon && tf.getText().length() == 1 ?
			"0" : "";
		
		tf.setText( sCad );		
		// The net is recomputed only with no instalment, so the net that actualizaParcialidad set
		// is not overwritten.
		if ( txtConParcialidad.getText().length() == 0 )
		{
			txtNet.setText( pagoNeto() );
		}
	}
	
	
	public void focusGained( FocusEvent e )
	{
		
		if ( bAlert )
		return;
		
		// Once cargos or abonos exist the favour field is skipped and focus moves to the charge
		// field.
		if ( tf == txtFav && lstCargoAbono.getItemCount() > 0 )
		{
			txtCar.requestFocus();
			return;
		}
		
		// Commas are removed while the field is edited, since the key filter accepts digits only.
		tf.setText( sinComas( tf.getText() ) );
		
		tf.setCaretPosition( tf.getText().length() );
	}
}


/**
 * One class serves two roles: with a checkbox it handles period kinds (iCheck 0), and with a code
 * it handles the concept, payment type, tax type or year choice.
 */
class cManejaChecks implements ItemListener
{
	Checkbox chk;
	int iCheck;
	String periodo;
	
	cManejaChecks( Checkbox chk, String sCad )
	{
		this.chk = chk;
		periodo = sCad;
		iCheck = 0;
	}
	
	
	cManejaChecks( int iDato )
	{
		this.iCheck = iDato;
	}
	
	
	public void itemStateChanged( ItemEvent e )
	{
		
		if ( bAlert )
		return;
		
		int iX = 0, iRengImp = 0;
		String sCbType = "";
		// The flag column depends on the person type.
		sCbType = sTipoPersona.equals( "F" ) ? "PeriodosF" : "PeriodosM";
		
		if ( iCheck == 0 )
		{
			// For a moral person whose flags allow only the SB semestral list, the semestral radio
			// loads SB directly.
			if ( chk.equals( chkS ) && aImpuestosG[ iRengActual ][ traePosicion( sCbType, 1 ) ]
	 	    .trim().substring( 5,6 ).equals( "1" ) && aImpuestosG[ iRengActual ][ traePosicion( sCbType, 1 ) ]
	 	    .trim().substring( 4,5 ).equals( "0" ) && sTipoPersona.equals( "M" ) )
			{
				populatePeriodo( PERIODO_SEMESTRALB );
				
			}
			else
			{
				// A ticked box loads its own list. Unticking chkLiq falls back to SA, and
				// unticking chkEjeDos reloads the quarterly list.
				if ( chk.getState() )
				populatePeriodo( periodo );
				else if ( chk.equals( chkLiq ) )
				populatePeriodo( PERIODO_SEMESTRALA );
				else if ( chk.equals( chkEjeDos ) )
				populatePeriodo( PERIODO_TRIMESTRAL );
				
			}
			
			// populatePeriodo may have cut chEje down for the quarterly list; a ticked chkEjeDos
			// rebuilds the full year list.
			if ( chkEjeDos.getState() )
			populaEjercicio( PERIODO_TRIMESTRAL );
			
		}
		else if ( iCheck == 1 )
		{
			// An excluded concept only raises the alert, and the concept is still loaded below;
			// the accept button repeats the check and refuses it there.
			iX =  validaExclusion( aConceptoPersona[ chImp.getSelectedIndex() ] );
			
			if ( iX != -1 )
			{
				oFocus = chImp;
				alert( "Validaci\u00f3n de Concepto.", "Este concepto es excluido por: \n " 
				+ aImpuestosG[ iX ][ traePosicion( "Nombre del Concepto", 1 ) ] );
			}
			
			iRengActual =  aConceptoPersona[ chImp.getSelectedIndex() ];
			vCargoAbono.removeAllElements();
			lstCargoAbono.removeAll();
			txtCar.setText( "" );
			txtFav.setText( "" );
			limpiaCampos( false );
			habilitaTipo( 0 );
			chTipo.select( 0 );					
			mCarga_chCar();
			mCarga_chApp();
			deshabilitaCampos();
			chImp.requestFocus();
			
		}
		else if ( iCheck == 2 )
		{
			long lEval = 0;
			
			// A new payment type discards captured items, the previous payment and its date, since
			// the allowed charges differ per type.
			vCargoAbono.removeAllElements();
			lstCargoAbono.removeAll();
			txtCar.setText( "" );			
			txtMon.setText( "" );
			txtFecha.setText( "" );
						
			
			lEval = new Long( "0" + sinComas( txtFav.getText() ) ).longValue();
			
			// With an amount in favour the handler returns here, so the type change leaves the
			// fields and the charge list as they were.
			if ( lEval > 0 )					
			{
				return;
			}

			
			txtFav.setText( "" );
			
			if ( chTipo.getSelectedIndex() == 0 )
			{
				habilitaTipo( 0 );
			}
			else if ( chTipo.getSelectedIndex() == 1 )
			{
				habilitaTipo( 1 );
			}
			else if ( chTipo.getSelectedIndex() == 2 )
			{
				habilitaTipo( 2 );
			}
			
			mCarga_chCar();
			mCarga_chApp();
			
			txtCar.requestFocus();
		}
		else if ( iCheck == 3 ) 
		{
			// Assumes chImpBase lists types in ascending order from 1: position 0 reads "0" from
			// aTipoImpG and adds 1, giving type 1.
			iRengImp = Integer.valueOf( aTipoImpG[ chImpBase.getSelectedIndex() ][ 0 ] ).intValue() + 1;
			iRengActualBase = iRengImp;
			mCarga_chImp();
		}
		else if ( iCheck == 4 )
		{
			long lEval = 0;
			
			lEval = new Long( "0" + sinComas( txtCar.getText() ) ).longValue();
			
			// A new year re-evaluates the instalment fields, because rows 30 and 33 allow them
			// only for the first two years.
			habilitaParcialidades( lEval ); 			
		}
		
	}
	
}


/**
 * Text listener that keeps the favour and charge sides exclusive and refreshes the excess paid and
 * the net on every change.
 */
class cGral_Suma implements TextListener
{
	TextField tf;
	
	cGral_Suma( TextField tAux )
	{ 
	    tf = tAux; 
	}

	
	public void textValueChanged( TextEvent te )
	{
		
		if ( tf == txtFav )
		{
			// Text in favour, or no RFC yet, locks the charge side; clearing the favour field
			// unlocks it.
			if ( tf.getText().trim().length() > 0 || 
			txtRfc.getText().trim().length() == 0 )
			{
				habilitaCargo( false );
				
			}
			else
			{
				habilitaCargo( true );
			}
		}
		else
		{ 
			if ( tf == txtCar )
			{
				// For concepts with a favour column, typing a charge locks the favour field.
				// Clearing it unlocks the favour field again, but only while no cargo or abono is
				// listed.
				if ( tf.getText().trim().length() > 0 && 
				aCargosG[ iRengActual ][ 2 ] != null )
				{
				    habilitaFavor( false );
				}
				else if ( aCargosG[ iRengActual ][ 2 ] != null 
				&& lstCargoAbono.getItemCount() <= 0 )
				{
				    habilitaFavor( true );
				}
				
				txtPagoIndebido.setText( "" + decimalFormat.format( pagoDeLoIndebido() ) );
			}
			else
			{ 
			    txtPagoIndebido.setText( "" + decimalFormat.format( pagoDeLoIndebido()) );
			}
		}
	
	        // A net at or below the first instalment makes the instalment meaningless, so both
	        // instalment fields are cleared. For example, a net of 1,000 with an instalment of
	        // 1,000 clears them.
	        if ( Long.valueOf( sinComas( pagoNeto() ) ).longValue() <= 
		    Long.valueOf( sinComas( "0" + txtConParcialidad.getText() ) ).longValue() )
		{
			txtConParcialidad.setText( "" );
			txtSinParcialidad.setText( "" );
			txtNet.setText( pagoNeto() );
		}
		else if ( txtConParcialidad.getText().length() == 0 )
		{
			txtNet.setText( pagoNeto() );
		}
		
		if ( txtRfc.getText().trim().length() == 0 )
		{
			txtFav.setEnabled( false );
		}
		
	}
	
}

/**
 * true whitens and enables the charge, extra-charge and application fields and the type choice.
 * false also empties txtCar. The previous-payment fields follow only in the matching type case.
 */
private void habilitaCargo( boolean bVal )
{
    
    
    if( bVal ) {
	txtCar.setBackground( Color.white);
	txtCarg.setBackground(Color.white);
	txtApp.setBackground(Color.white);
	
	if(chTipo.getSelectedIndex() != 0)
	    deshabNormal(bVal, Color.white);
	
    }else {
	txtCar.setText( "" );
	if ( chTipo.getSelectedIndex() == 0 ) 
	    deshabNormal(bVal, new Color( 165,165,165 ));
	
	txtCar.setBackground( new Color( 165,165,165 ) );
	txtCarg.setBackground( new Color( 165,165,165 ) );
	txtApp.setBackground( new Color( 165,165,165 ) );
    }
    txtCar.setEnabled( bVal );
    txtCarg.setEnabled( bVal);
    txtApp.setEnabled( bVal );		
    chTipo.setEnabled( bVal );
    
}

/**
 * Toggles the previous-payment and date fields together. It always clears both instalment fields,
 * since their values depend on the previous payment.
 */
private void deshabNormal(boolean bVal, Color col)
{
    txtMon.setEnabled( bVal);
    txtMon.setBackground( col);
    if ( txtMon.getText().trim().length() <= 0)
	txtMon.setText( "");
    
    txtFecha.setBackground( col);
    if ( txtFecha.getText().trim().length() <= 0)
	txtFecha.setText( "" );
    txtFecha.setEnabled( bVal );
    txtConParcialidad.setText( "");
    txtSinParcialidad.setText( "");
    
}

/**
 * Disabling the favour field also clears its text, so no hidden amount in favour can be recorded.
 */
private void habilitaFavor( boolean bActivar )
{
	txtFav.setEnabled( bActivar );
	
	if ( ! bActivar )
	{
		txtFav.setText( "" );
		txtFav.setBackground( new Color( 165,165,165 ) );
	}
	else
	txtFav.setBackground( Color.white );
	
}



/**
 * List selections map one to one onto vDatos, because the accept step adds exactly one record per
 * detail line.
 */
class cItemListenerDatos implements ItemListener
{
	
	public cItemListenerDatos(  )
	{
		
	}
	
	
	public void itemStateChanged( ItemEvent evt )
	{
		int iIndex = 0;
		String sCve = "";
		itemDatos elemento = null;				
		
		
		iIndex = lstDatos.getSelectedIndex();
		elemento = ( itemDatos ) vDatos.elementAt( iIndex );
		sCve = elemento.m_renglon;
		
		// Only the concept-name line carries a row in m_renglon, so Borrar Concepto is enabled
		// only when the first line of a concept is selected.
		if ( sCve == null || sCve.equals( "**" ) || sCve.equals( "" ) )
		btBorraDatos.setEnabled( false );
		else
		btBorraDatos.setEnabled( true );
	}
	
}


/**
 * Selection in the cargo and abono list matters only while it has focus; leaving deselects every
 * item and hides the Delete hint.
 */
class cFocusCargoAbono implements FocusListener
{
	public cFocusCargoAbono( )
	{
		
	}
	
	
	public void focusLost( FocusEvent e )
	{
		for ( int i = 0; i < lstCargoAbono.getItemCount(); i++ )
		{
		    lstCargoAbono.deselect( i );
		}
		
		lblSuprCargoAbono.setVisible( false );
		// The excess paid is refreshed on leaving the list, in case items were removed.
		txtPagoIndebido.setText( "" + decimalFormat.format( pagoDeLoIndebido() ) );
	}
	
	
	public void focusGained( FocusEvent e )
	{
		
		if ( bAlert )
		return;
		
		if ( lstCargoAbono.getItemCount() > 0 )
		lblSuprCargoAbono.setVisible( true );
	}
	
}




/**
 * Delete on a selected item returns it to its choice, removes it from both the vector and the
 * list, and recomputes the net and instalments.
 */
static class cKeyListenerCargoAbono extends KeyAdapter
{
	private final AppImpuestoVen owner;




	cKeyListenerCargoAbono( AppImpuestoVen ven )
	{
            this.owner = ven;
	    }




	public void keyReleased( KeyEvent evt )
	{
		// con Supr se quita el cargo/abono seleccionado y se regresa a su lista
		if ( evt.getKeyCode() != KeyEvent.VK_DELETE )
		return;
		
		String sDesc, sTipo;
		int iSelect = 0;
		sDesc = "";
		sTipo = "";
		
		// The list position doubles as the vector index, since both are filled together in
		// mCargalstCargoAbono.
		iSelect = owner.lstCargoAbono.getSelectedIndex();
		
		if ( iSelect < 0 )
		{
			return;
		}
		
		sTipo = ( ( itemCargoAbono ) owner.vCargoAbono.elementAt( iSelect ) ).m_choice;
		sDesc = ( ( itemCargoAbono ) owner.vCargoAbono.elementAt( iSelect ) ).m_desc;
		
		// A charge (type "1") goes back to chCar and an application to chApp. The option is added
		// at the end and selected so the user can re-enter it.
		if ( sTipo.equals( "1" ) )
		{
			owner.chCar.setEnabled( true );
			owner.txtCarg.setEnabled( true );
			owner.txtCarg.setBackground( Color.white );
                        owner.chCar.add( sDesc );
			owner.chCar.select( sDesc );
			owner.txtCarg.requestFocus();
		}
		else
		{
			owner.chApp.setEnabled( true );
			owner.txtApp.setEnabled( true );
			owner.txtApp.setBackground( Color.white );
                        owner.chApp.add( sDesc );
			owner.chApp.select( sDesc );
			owner.txtApp.requestFocus();
		}				
		
		// Both removals use the same index, keeping the list and the vector aligned.
		owner.vCargoAbono.removeElementAt( iSelect );
		owner.lstCargoAbono.remove( iSelect );
		owner.txtNet.setText( owner.pagoNeto() );
		
		if ( owner.txtConParcialidad.isEnabled() )
		{
		    owner.actualizaParcialidad( owner.txtConParcialidad );
		}
		
		// Favour is unlocked again only when the list is empty, the concept has a favour column
		// and no charge is typed.
		int posFavor = owner.traePosicion( "A Favor", 2 );
		
		if ( owner.lstCargoAbono.getItemCount() <= 0 &&	
		owner.aCargosG[ owner.iRengActual ][ posFavor ] != null && owner.txtCar.getText().trim().length() <= 0 )
		{
		    owner.habilitaFavor( true );			
		}
	}
}


	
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
	
	// Valor de persona de cada concepto de la lista de impuestos
	private int[] aConceptoPersona = null;

	
	//***************************************************************
	// Objetos graficos en general que se utilizaran durante el proceso
	//
	
	// Campo del R.F.C
	private TextField txtRfc = new TextField();	
	// Campo con el contenido de la fecha de pago en formato DD/MM/AAAA
	private TextField txtFecha = new TextField();	

	// Importes con y sin la 1ra. Parcialidad
	private TextField txtConParcialidad = new TextField();
	
	// Opciones que indican el tipo de ejercicio
	private Checkbox chkT = new Checkbox("Trimestral",cbg,false);
	// Esta lista contiene todos los Cargos y Abonos del Concepto capturado
	private java.awt.List lstCargoAbono = new java.awt.List();
	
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

            // m_renglon holds the row number for the concept-name record, "**" for the end marker
            // and "" otherwise. m_orden is the slot used for sorting. m_captura is reset here and
            // later set to the concept number by appEnviaDatos.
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

            // m_choice is "1" for a charge and "2" for an application. m_monto keeps the raw
            // digits, and m_orden is the slot given by the item's table column.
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
       /**
        * Handles the four buttons by their label text: accept a concept, delete everything, delete
        * one concept, or continue after the RFC.
        */
       public void actionPerformed(ActionEvent event) {

        // Obtiene la descripcion del boton que origino el evento
    	String strAct = event.getActionCommand().trim();

		    // Aceptar Concepto
    	if(strAct.equals("Aceptar Concepto") == true) {
    		
    		// Ignores clicks while a dialog is open.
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
        		if(vConceptoPeriodo.elementAt(f).equals(sConceptoPeriodo)) {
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
  			sTemp = "Período: "+chPer.getItem(chPer.getSelectedIndex());
          		
  			if((chkEjeDos.getState()) && (chkT.getState())) {
  				sTemp +=" ("+ chkEjeDos.getLabel() + ")";
  			}
  			if((chkLiq.getState()) && (chkS.getState())) {
  				sTemp +=" ("+ chkLiq.getLabel() + ")";
  			}
          		
      		itDatosTemp = new itemDatos();
			// The period record stores the numeric period key from obtenPeriodo, for example "13".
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
			// The payment type is stored as the choice position plus one: Normal is "1".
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
    		
    		//Cantidad a Cargo
			if (!txtCar.getText().trim().equals(""))  {			
    			sTemp=lblCar.getText();
    			for(int u=sTemp.length();u<len;u++) {
    				sTemp = sTemp +" ";
    			}
    			lstDatos.add("  "+sTemp + "         " + txtCar.getText());
    			
    			iOrden= 7;

    			itDatosTemp = new itemDatos();
    			// Charged amount, order 7, keyed by the "A Cargo" column.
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
    			// Amount in favour, order 6, keyed by the "A Favor" column.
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
    						// Application values keep parentheses, for example "(1500)"; the
    						// outputs strip them later.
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

			// Charge after applications without the previous payment, order 23.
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
    		// Amount to pay, order 27, taken from txtNet at this moment.
    		itDatosTemp.cargaDatos(aImpuestosG[iRengActual][traePosicion("Cantidad a Pagar", 1)], "Cantidad Pagada:"+decimalFormat.format(cantidadAPagar()), ""+cantidadAPagar(), "", 27);
    		vDatos.addElement(itDatosTemp);
    		
    		// Para que no se repitan Concepto-Periodo
    		vConceptoPeriodo.addElement(sConceptoPeriodo);
			
			// Renglon de separacion
			lstDatos.add("-------------------------------------------------------");

			// Marca de fin del concepto
			itDatosTemp = new itemDatos();        		
    		// End marker: m_desc keeps the duplicate key and m_valor the net, which Borrar
    		// Concepto uses to clean up. Order 1000 sorts it to the end of its group.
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
	    		
    		// After the first accepted concept the identity fields are locked, so every concept
    		// shares the same RFC and name.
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
			// Returns to the separate-name mode and clears the key counters, just as the reset
			// after appEnviaDatos does.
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
    	// The selected line index is also the vDatos index, since every detail line has exactly
    	// one record.
    	int iCont = 0;
    	
    	// Obtiene el tamano del vector
    	int iVector = vDatos.size();
    
    	String sReng = "";
    	// Desactiva el Boton Borrar
    	btBorraDatos.setEnabled(false);
    	
    	// Obtiene el renglon al cual pertenece el dato
		sReng = ((itemDatos)vDatos.elementAt(iIndex)).m_renglon;
		
		// Only a concept-name line (row in m_renglon) starts a deletion; any other selection
		// returns here.
		if (sReng == null|| sReng.equals("**")||sReng.equals("")){
			return;
		}
		
		String concepto = "";
		String sImp = "";
		
		// Elimina los datos del concepto en el Vector hasta la marca de fin
    	for(iCont = iIndex; iCont < iVector; iCont++){
    		
			// Always reads index iIndex, because each removal shifts the next record into that
			// place. Records are removed up to and including the marker, whose key and net are
			// kept for cleanup.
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
    		// Frees the concept, period and year key so the same combination can be captured
    		// again.
    		if(vConceptoPeriodo.elementAt(j).equals(concepto)) {
    			vConceptoPeriodo.removeElementAt(j);
    			break;
    		}//End If
    	}//End for
    
    	// Number of records removed, marker included. Removing as many list lines keeps the list
    	// and the vector aligned; for example, a marker 19 places after the start removes 20
    	// lines.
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

    /**
     * Runs both RFC checks, then opens the capture controls, loads tax types and concepts for the
     * person type, and locks the RFC fields. Where focus goes depends on how the RFC was entered.
     */
    private void btRfc_Click() {

        lblSuprCargoAbono.setVisible(false);

        if (Validacion() && Validacion2()) {
            estadoInicial(true);
            habilitaTipoPersona();

            // mCarga_chImp loads the first concept, and its limpiaCampos and deshabilitaPeriodos
            // derive the periods from that row.
            populatePeriodo(PERIODO_MENSUAL);
            mCarga_chImpBase();
            mCarga_chImp();
            deshabilitaPeriodos();

            btBorraTodo.setEnabled(true);
            txtRfc.setEnabled(false);
            txtRfc2.setEnabled(false);

            iContJVM = 0;
            bContJVM = false;

            // State 0 continues with the separate surnames. State 2 asks for the full name. State
            // 1 fills the full name from sNombreBanda and locks it.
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

    /**
     * Mouse adapter that only consumes popup-trigger releases.
     */
    static class cRfc_Mouse extends MouseAdapter {

        private final AppImpuestoVen owner;
        cRfc_Mouse(AppImpuestoVen ven) {
            owner = ven;
        }

        public void mouseReleased(MouseEvent event) {
            if (event.isPopupTrigger()) {
                event.consume();
            }
        }
    }

    // Metodo para realizar la validacion de periodos.
    private boolean validaPeriodoElegible() {
        // Row-specific year limits: rows 30 and 33 monthly only for year positions 0 and 1, rows
        // 36 and 21 quarterly only for position 0, and row 21 cuatrimestral only for position 0.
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

    /**
     * Checks in order and stops at the first failure: identity data, a positive charge or favour
     * amount, applications not above contributions, then the previous-payment and instalment rules
     * for the payment type.
     */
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

    /**
     * Enables or disables the RFC pair and whichever name fields the current state uses.
     */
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

    /**
     * Returns -1 and sets oFocus to the first missing identity field. If the RFC and its
     * confirmation differ, focus goes to the name field. Returns 0 when all are present and equal.
     */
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
    /**
     * i == 1 tests that the date is not after the server date; any other i tests that it is before
     * the fixed lower bound, with a month index of 2 meaning March. oCaleAux is at midnight while
     * oCaleServ keeps the current time, so the server's own day counts as before it.
     */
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
    /**
     * Parses dd/mm/aaaa by slash positions into today's calendar, keeping the current time of day.
     * A null parameter leaves the local date.
     */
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

    /**
     * Returns the header column matching s in table 1 (aImpuestosG), 2 (aCargosG) or 3
     * (aAplicacionesG). For example, "Cantidad a Cargo" in table 1 gives 8. A missing name returns
     * the row length, and any other table returns 0.
     */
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

    /**
     * "1" starts from txtCar and adds charge items; "2" adds application items only. A parse error
     * shows an alert and the total becomes 0.
     */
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
        // Trimestre column "A" or "S" for a moral person enables chkEjeDos. Any value other than
        // "N" cuts the quarter and year choices to one item. For example, row 19 ("A") is cut
        // down, while row 21 ("N") keeps all quarters.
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
        // Keeps only the first item of the choice, then selects the last remaining year in chEje
        // whichever choice was trimmed.
        int iSr = ch.getItemCount();
        for (int j = 1; j < iSr; j++) {
            ch.remove(1);
        }

        chEje.select(chEje.countItems() - 1); //Selecciona el ultimo ejercicio.
    }

    // Metodo para validar el cuatrimestre
    private void validaCuatrimestre() {
        // Cuatrimestre "P" for a natural person leaves only the first cuatrimestre in chPer.
        int iPosTri = 0;
        String sAux = null;

        iPosTri = traePosicion("Cuatrimestre", 1);
        sAux = aImpuestosG[iRengActual][iPosTri].trim(); // valor de la columna "Cuatrimestre"

        if (sAux.equals("P") && sTipoPersona.equals("F")) {
            eliminaItem(chPer);
        }
    }
  /**
   * Lists years from the fixed first year to the server year. For SB, server months from index 7
   * to 11 (August to December, since Calendar months start at 0) add the next year too.
   */
  private void populaEjercicio(String s) {
        int iSizeEje = 0;
        if (s.equals(PERIODO_SEMESTRALB)) {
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
        // Builds the period start and end as aaaamm01 strings. For example, "0406" in year Y gives
        // Y0401 and Y0601. A wrapping period such as "1003" starts in Y-1. "0000" is accepted
        // without checks.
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
                // Equal start and end months mean a single month, which perValidacionUno checks
                // against the monthly lower bound.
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
        return Integer.valueOf(s).intValue();
    }

    // Metodo para hacer las validaciones de Periodos.
    private boolean perValidacionUno(String sIniPer, String sFinPer, boolean bFecMay, boolean bMes) {
        // Checks the lower limits: outside the concept's valid years the limit is January of
        // iVigIni. Otherwise it is the March month limit or the January period limit of the fixed
        // first year. Wrapping periods are checked by their end.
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
            // Builds a two-digit month for the message, for example 3 becomes "03".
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
        // Refuses periods after the server month, comparing the end for single months and the
        // start for longer or wrapping periods. After that, the concept must still be valid for
        // the selected year.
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
        // Builds year and month without the +1, for example March of year Y gives Y02. Both sides
        // use the same conversion, so comparisons stay consistent.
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

	/**
	 * true opens every capture control and disables Continuar; false does the reverse, leaving
	 * only the RFC row active. Both pending focus targets are cleared.
	 */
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
		// Finds the widest label among the lines that the accept step will show, so every amount
		// column lines up.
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

	/**
	 * Only one dialog at a time: the flag blocks new alerts and most listeners. The applet is
	 * disabled while the modal Alert is shown, and focus goes back to oFocus afterwards.
	 */
	private void alert(String sTitulo, String sMsg) {

		if (bAlert)
			return; // En cuanto haya un Alert activo, no hacer nada

		bAlert = true;

		setEnabled(false); // Deshabilitar controles!

		// Climbs the parent chain to the first Frame, which the Dialog needs as its owner.
		Component oPadre = this.getParent();
		while (oPadre != null && !(oPadre instanceof Frame))
			oPadre = oPadre.getParent();

		Alert dlAlerta = new Alert(AppImpuestoVen.this,
				(Frame) oPadre, sTitulo, sMsg, "Aceptar");

		// A modal dialog blocks here until the user presses its button, so the lines below run
		// only after it closes.
		dlAlerta.setVisible(true);

		setEnabled(true); // Habilitar controles!

		bAlert = false;

		if (oFocus != null) {
			oFocus.requestFocus(); // Dar foco al control anterior,
									// si existe!
			oFocus = null;
		}
	}

	/**
	 * Like alert but with two buttons, returning true for Aceptar. It returns false at once if
	 * another dialog is open, and restores focus to oFocusC.
	 */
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
	

	
	/**
	 * An instalment is valid when it is positive and below contributions minus applications minus
	 * previous payment. For example, 1,000 - 200 - 300 = 500, so 200 passes and 500 fails.
	 */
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
	
	/**
	 * Remainder = contributions - applications - (previous payment + instalment). For example,
	 * 1,000 - 200 - (300 + 200) = 300. It returns digits without commas, or "0" when no positive
	 * remainder exists.
	 */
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
	

	/**
	 * The parameter named txtCar hides the field of that name: it is the field that triggered the
	 * update, and only its text is tested.
	 */
	private void actualizaParcialidad(TextField txtCar){		
		
		String sTmp = "" + txtCar.getText();
		if(!sTmp.trim().equals("")){
			if (calculaConParcialidad()){
				String tmpSinPar = calculaSinParcialidad();
				
				// A valid instalment with a positive remainder shows the remainder, and the net
				// becomes the instalment itself.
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

	/**
	 * Modal dialog showing text split into lines, with one button for a notice or two for a
	 * confirmation.
	 */
	static class Alert extends Dialog implements ActionListener {

		Button button1;

		Button button2;

		boolean result; // Resultado de la pregunta hecha (verdadero si la respuesta fue Aceptar)

		private final AppImpuestoVen owner;

		// Alert para despliegue de informacion y/o aviso
		public Alert(AppImpuestoVen owner, Frame parent, String title, String text,
				String title1) {
			// true makes the dialog modal, which is what makes setVisible block in alert and
			// confirm.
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

		/**
		 * Each "\n"-separated piece of the text becomes its own label in a one-column grid. The
		 * packed dialog is centred on the screen.
		 */
		public void initWindow(String text, String title1, String title2) {

			Label label = null;
			String delim = "\n"; // Delimitador
			StringTokenizer st = new StringTokenizer(text, delim, false);

			Panel panel1 = new Panel();
			Panel panel2 = new Panel();
			Font f = new Font("Dialog", Font.PLAIN, 14);
			// A Dialog's default layout is a BorderLayout, so the cast is safe and the regions
			// used below exist.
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

		/**
		 * Any button other than the first records false. dispose ends the modal wait in alert or
		 * confirm.
		 */
		public void actionPerformed(ActionEvent e) {

			if (e.getSource() == button1) {
				this.result = true; // Opcion Aceptar
			} else {
				this.result = false; // Opcion Cancelar
			}

			dispose();
		}

		public boolean getResult() {
			return this.result;
		}
	}
	
		/**
		 * Replaces each character found in UNICODE with its entity from XML_UNICODE and copies the
		 * rest unchanged. For example, "A&B" becomes "A&amp;B". A null input returns null.
		 */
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
	
		/**
		 * Linear search for a character; a null or empty array accepts nothing.
		 */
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
	
		/**
		 * Uses the character as the StringTokenizer delimiter and joins the pieces, so every
		 * occurrence disappears. For example, "(1,500)" without '(' and ')' becomes "1,500". A
		 * null input returns null.
		 */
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

 }// Clase
