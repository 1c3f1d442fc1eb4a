/*
 * Runs a desk calculator page: it reads its settings from tabla_conf, lays out a 22-key pad under
 * or beside a scrolling tape, and turns key presses into an expression string that main._eval
 * evaluates. Digit keys build the operand text in _txtoperando, and operator keys pass that
 * operand to _rutina_operacion. That method extends _expresion, draws a tape row, writes a
 * tabla_historial row and buffers a print line, and "=" hands the total to _rutina_resultado,
 * which resets the state of the operation. Every key handler shares the flags _operadorpresionado,
 * _lafuncion, _lineas and _esmultiplicacion, which decide whether a key starts a new operand,
 * continues the operation or is ignored. Printing reaches main._printer1 through _mandarimpresion
 * and _escribirimpresora, either line by line as the operation is entered or all at once from the
 * _impresion buffer when the print button is pressed.
 */
package com.pelnolia.deskcalculator;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.InterstitialAdWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.StringFunctions2.stringfunctions2;
import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

/**
 * Main page: the calculator with its paper tape. Each operation is a row of operands with their
 * operators, evaluated with × ÷ before + −, shown on the tape, saved to tabla_historial and, when
 * a printer is connected, printed.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * The menu button: a list of the pages; the chosen one is registered once and shown.
	 */
	public static class ResumableSub_btnMenu_Click extends BA.ResumableSub {
		public ResumableSub_btnMenu_Click(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		/**
		 * Same order as the localized captions built in state 0: the index the list returns picks
		 * the page name here, so the two arrays must change together.
		 */
		String[] _paginas = new String[]{"pageConf","pageHist","pagePrint","pageContadorDinero","pageEntreFechas","pageSumarFechas","pageAyuda","pageAcercaDe"};
		int _index = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// A state machine. State 0 shows the list and returns at once; the framework calls
			// resume again with the list result, which state 2 stores, and state 1 then acts on it
			// and ends at -1.
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						List _opciones = Common.ArrayToList(new Object[]{main._loc._localize("Settings"),main._loc._localize("History"),main._loc._localize("Printer"),main._loc._localize("Money counter"),main._loc._localize("Days between two dates"),main._loc._localize("Date ± duration"),main._loc._localize("Help"),main._loc._localize("About")});
						// -1 preselects no item in the list.
						Common.InputListAsync(_opciones,BA.ObjectToCharSequence(main._loc._localize("Menu")),-1,ba,true);
						// Registers this object to be resumed when inputlist_result fires; the
						// return that follows hands control back to the caller until then.
						Common.WaitFor("inputlist_result", ba, this, null);
						state = 2;
						return;
					case 2:
						state = 1;
						_index = (Integer) result[0];
						break;
					case 1:
						state = -1;
						// A dismissed list returns DialogResponse.CANCEL instead of an index, and
						// that value would fall outside _paginas.
						if (_index != DialogResponse.CANCEL) {
							miapp._verificarpagina(ba,_paginas[_index]);
							b4xpages._showpage(ba,_paginas[_index]);
						}
						break;
				}
			}
		}
	}

	/**
	 * Built once by reflection in innerInitialize and then shared by every instance of the class.
	 */
	private static HashMap<String, Method> htSubs;
	public B4XViewWrapper _root = null;
	public stringfunctions2 _sf = null;
	public pageconfiguracion_c _pageconf = null;
	public pagehistorial_c _pagehist = null;
	public pageventa_c _pageventa = null;
	public pageentrefechas_c _pageentrefechas = null;
	public pagesumarfechas_c _pagesumarfechas = null;
	public pageayuda_c _pageayuda = null;
	public pageacercade_c _pageacercade = null;
	public pageprint_c _pageprint = null;
	public pagecontador_c _pagecontadordinero = null;
	public pageencabezado_c _pageencabezado = null;
	/**
	 * Fixed number of decimals used by every formatter built in _nuevoformato.
	 */
	public int _numdecimales = 0;
	public String _mipunto = "";
	public String _misepmiles = "";
	public String _mitax = "";
	public String _midescuento = "";
	public String _milayout = "";
	public int _tamletra = 0;
	public String _tamanopagina = "";
	public String _tema = "";
	public boolean _sonar = false;
	public boolean _vibrar = false;
	public boolean _siempreencendido = false;
	public boolean _guardarhistorial = false;
	public boolean _borrarhistorial180 = false;
	public boolean _conversionautomatica = false;
	public String _moneda1 = "";
	public String _moneda2 = "";
	public String _c1 = "";
	public String _c2 = "";
	public String _c3 = "";
	public String _c4 = "";
	public String _encabezadopagina1 = "";
	public String _encabezadopagina2 = "";
	public String _piepagina1 = "";
	public String _piepagina2 = "";
	public String _formatoencabezado1 = "";
	public String _formatoencabezado2 = "";
	public String _formatopie1 = "";
	public String _formatopie2 = "";
	public boolean _formatonumeroalto = false;
	public boolean _formatoencabezadoalto = false;
	public boolean _formatoencabezadoancho = false;
	public boolean _ahorrarpapel = false;
	public boolean _imprimirfecha = false;
	public String _anchoimpresora = "";
	public int _numerocaracteres58 = 0;
	public int _numerocaracteres80 = 0;
	public String _codigopagina = "";
	public boolean _cortarpapel = false;
	public String _cortarpapeltipo = "";
	public boolean _conectarimpresoraalinicio = false;
	public boolean _corregiralineacion = false;
	public boolean _impresioncontinua = false;
	public boolean _impresiondiscontinua = false;
	public String _timestamp = "";
	public String _orientacion = "";
	public String _midispositivo = "";
	/**
	 * Base key font size; it stays 0 until the first key layout measures it, and is kept from then
	 * on.
	 */
	public int _tamfuente = 0;
	/**
	 * Tape label text size chosen from _tamletra in _rutina_tamanofuentes; _altoitem is the
	 * matching row height in pixels.
	 */
	public float _tamfuenteview = 0f;
	public int _altoitem = 0;
	/**
	 * True just after an operator added an operand: the next digit starts a new operand, while
	 * another operator, "=" or a function key is ignored.
	 */
	public boolean _operadorpresionado = false;
	/**
	 * Description for the next tape row when _rutina_operacion is given empty text; it is cleared
	 * after each use and by AC/C.
	 */
	public String _textoprevio = "";
	/**
	 * "=" while a result is shown, otherwise empty; it makes the next digit start a fresh operand
	 * and the next operator chain from _resultado.
	 */
	public String _lafuncion = "";
	public boolean _mostrarads = false;
	public boolean _espremium = false;
	public boolean _consentimientoaceptado = false;
	public String _banneradid = "";
	/**
	 * Height of the adaptive banner, read only when ads are shown.
	 */
	public int _iheight = 0;
	public adshelper _ads = null;
	public InterstitialAdWrapper _iad = null;
	public billing _billing = null;
	public List _listadivisas = null;
	public List _listamonedas = null;
	public b4xformatter _formatter2 = null;
	public b4xformatter _formatter3 = null;
	public b4xformatter _formatter5 = null;
	public b4xformatter _formatter6 = null;
	public Phone.PhoneWakeState _pantallaencendida = null;
	public B4XViewWrapper _panelmenu = null;
	public B4XViewWrapper _btnmenu = null;
	public B4XViewWrapper _lbltitulopagina = null;
	public B4XViewWrapper _btnmenucut = null;
	public B4XViewWrapper _btnmenuprint = null;
	public B4XViewWrapper _btnmenulight = null;
	public customlistview _xclvhistorialfrontal = null;
	public B4XViewWrapper _pnloperando = null;
	public B4XViewWrapper _lbloperando = null;
	public B4XViewWrapper _txtoperando = null;
	public LabelWrapper _lbltamfuente = null;
	public B4XViewWrapper _btn0 = null;
	public B4XViewWrapper _btn1 = null;
	public B4XViewWrapper _btn2 = null;
	public B4XViewWrapper _btn3 = null;
	public B4XViewWrapper _btn4 = null;
	public B4XViewWrapper _btn5 = null;
	public B4XViewWrapper _btn6 = null;
	public B4XViewWrapper _btn7 = null;
	public B4XViewWrapper _btn8 = null;
	public B4XViewWrapper _btn9 = null;
	public B4XViewWrapper _btnpunto = null;
	public B4XViewWrapper _btnmas = null;
	public B4XViewWrapper _btnmenos = null;
	public B4XViewWrapper _btnpor = null;
	public B4XViewWrapper _btnentre = null;
	public B4XViewWrapper _btnigual = null;
	public B4XViewWrapper _btnac = null;
	public B4XViewWrapper _btntaxmas = null;
	public B4XViewWrapper _btntaxmenos = null;
	public B4XViewWrapper _btnoff = null;
	public B4XViewWrapper _btnc1 = null;
	public B4XViewWrapper _btnc2 = null;
	public Typeface _fontawesome = null;
	public ToneGenerator _tono = null;
	/**
	 * The operation so far as evaluator text, e.g. "100+(-5)*": operand strings joined by + - * /,
	 * ending with the pending operator. It is empty between operations.
	 */
	public String _expresion = "";
	/**
	 * Count of operand rows in the current operation; 0 means the next operand opens a new
	 * operation.
	 */
	public int _lineas = 0;
	/**
	 * Set after × or ÷, so the following operand is written with a closing ")".
	 */
	public boolean _esmultiplicacion = false;
	/**
	 * Running total after an operator, or the final value after "=".
	 */
	public double _resultado = 0;
	/**
	 * Whether the "##" session marker has already been written to tabla_historial by this
	 * instance.
	 */
	public boolean _sesioniniciada = false;
	/**
	 * Print lines of the current operation as Object[]{text, value, isResult}, replayed by the
	 * print button; _rutina_nuevaoperacion clears it.
	 */
	public List _impresion = null;

	/**
	 * Creates the helper objects. The key and label fields left null here are filled when layout1
	 * is loaded in _b4xpage_created, so any method touching them must run after that.
	 */
	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		_sf = new stringfunctions2();
		_pageconf = new pageconfiguracion_c();
		_pagehist = new pagehistorial_c();
		_pageventa = new pageventa_c();
		_pageentrefechas = new pageentrefechas_c();
		_pagesumarfechas = new pagesumarfechas_c();
		_pageayuda = new pageayuda_c();
		_pageacercade = new pageacercade_c();
		_pageprint = new pageprint_c();
		_pagecontadordinero = new pagecontador_c();
		_pageencabezado = new pageencabezado_c();
		_ads = new adshelper();
		_iad = new InterstitialAdWrapper();
		_billing = new billing();
		_listadivisas = new List();
		_listamonedas = new List();
		_impresion = new List();
		// Only _impresion is initialized here; the two currency lists are initialized each time
		// _rutina_cargar_monedas runs.
		_impresion.Initialize();
		_pantallaencendida = new Phone.PhoneWakeState();
		_xclvhistorialfrontal = new customlistview();
		_lbltamfuente = new LabelWrapper();
		return "";
	}

	public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
		_root = _root1;
		_sf._initialize(ba);
		// The device decides the default key layout; a stored "layout" item overrides it below.
		miapp._detectarorientacion(ba);
		miapp._detectartamanodispositivo(ba);
		// Settings must be read before the theme and the layout, because _tema, _milayout and the
		// captions below depend on them.
		_rutina_leer_configuracion();
		// Colours are transparent until a theme is set, so this runs before anything paints.
		themecolors._settheme(ba,_tema);
		// After this call the view fields such as _btnmenu hold the loaded views, which the lines
		// below use directly.
		_root.LoadLayout("layout1",ba);
		_fontawesome = TypefaceWrapper.LoadFromAssets("fontawesome-webfont.ttf");
		_btnmenu.setTypeface(_fontawesome);
		_btnmenucut.setTypeface(_fontawesome);
		_btnmenulight.setTypeface(_fontawesome);
		if (_tema.equals("Oscuro")) {
			_btnmenulight.setText(BA.ObjectToCharSequence(Common.Chr(0xf185)));
		} else {
			_btnmenulight.setText(BA.ObjectToCharSequence(Common.Chr(0xf186)));
		}
		// Key captions show the current discount, tax and currency codes taken from the settings.
		_btnoff.setText(BA.ObjectToCharSequence("OFF"+Common.CRLF+_midescuento+"%"));
		_btntaxmas.setText(BA.ObjectToCharSequence("TAX +"+Common.CRLF+_mitax+" %"));
		_btntaxmenos.setText(BA.ObjectToCharSequence("TAX -"+Common.CRLF+_mitax+" %"));
		_btnc1.setText(BA.ObjectToCharSequence(_moneda1+" ➜ \n"+_moneda2));
		_btnc2.setText(BA.ObjectToCharSequence(_moneda2+" ➜ \n"+_moneda1));
		if (_siempreencendido) {
			_pantallaencendida.KeepAlive(ba,true);
		}
		// The formatters need _lbloperando from the layout, since building them also redraws the
		// operand.
		_rutina_formatonumerico();
		_rutina_inicializar_botones();
		_rutina_cargar_monedas();
		// Billing and ads are services; their stand-ins answer unpaid and never load an ad.
		_billing._initialize(ba);
		_espremium = _billing._ispremium();
		_mostrarads = Common.Not(_espremium);
		_consentimientoaceptado = true;
		_ads._initialize(ba);
		if (_mostrarads) {
			// The adaptive size comes back as a map, and only its "height" entry is kept.
			_iheight = (int) BA.ObjectToNumber(_ads._getadaptiveadsize().Get("height"));
		}
		if (_conectarimpresoraalinicio) {
			// The "Printer1" event prefix routes the printer's events to _printer1_connected and
			// _printer1_error in this class.
			main._printer1._initialize(ba,this,"Printer1");
			main._printer1._connect();
		}
		if (_borrarhistorial180) {
			// fecha holds ticks in milliseconds, so the cutoff is now minus 180 × 86,400,000 =
			// 15,552,000,000 ms; the arithmetic is done in long because TicksPerDay is a long.
			connection._mysql.ExecNonQuery2("DELETE FROM tabla_historial WHERE fecha < ?",Common.ArrayToList(new Object[]{(Object)(DateTime.getNow()-180*DateTime.TicksPerDay)}));
		}
		// Runs last, so it sees the whole view tree and the captions set above.
		main._loc._localizelayout((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _root.getObject()));
		return "";
	}

	public String _b4xpage_appear() throws Exception {
		// The settings page may have changed the theme or the number format meanwhile.
		_rutina_inicializar_colores();
		_rutina_formatonumerico();
		_rutina_dibujar_boton_imprimir();
		return "";
	}

	/**
	 * Reads every tabla_conf item into its field; booleans are stored as "1"/"0".
	 */
	public String _rutina_leer_configuracion() throws Exception {
		// Every row of tabla_conf goes into one map of item to valor; if an item appears twice,
		// the later row wins because Put overwrites.
		Map _m = new Map();
		_m.Initialize();
		connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), connection._mysql.ExecQuery("SELECT * FROM tabla_conf"));
		for (int _i = 0; _i < connection._mycur.getRowCount(); _i++) {
			connection._mycur.setPosition(_i);
			_m.Put(connection._mycur.GetString("item"),connection._mycur.GetString("valor"));
		}
		connection._mycur.Close();
		// _sf._val turns the stored text into a number before the int cast.
		_numdecimales = (int) _sf._val(_leer(_m,"decimales","2"));
		// "miles" holds the index of the format list of the settings page, "0" = 4.294.967,00
		int _miles = (int) _sf._val(_leer(_m,"miles","0"));
		// Both arrays are indexed by the same value, so it must lie in 0..4; e.g. 1 gives the
		// decimal point "." and the group separator ",".
		_mipunto = new String[]{",",".",".",".",","}[_miles];
		_misepmiles = new String[]{".",",","´","",""}[_miles];
		_mitax = _leer(_m,"impuesto","0");
		_midescuento = _leer(_m,"descuento","0");
		// With no stored item, the value the device detection already put in _milayout is kept.
		_milayout = _leer(_m,"layout",_milayout);
		_tamletra = (int) _sf._val(_leer(_m,"tamLetra","1"));
		_tamanopagina = _leer(_m,"tamanoPagina","A4");
		_tema = _leer(_m,"tema","Claro");
		_sonar = _leer(_m,"sonido","0").equals("1");
		_vibrar = _leer(_m,"vibrar","0").equals("1");
		_siempreencendido = _leer(_m,"pantalla","0").equals("1");
		_guardarhistorial = _leer(_m,"guardarHistorial","1").equals("1");
		_borrarhistorial180 = _leer(_m,"borrarHistorial180","0").equals("1");
		_conversionautomatica = _leer(_m,"conversionAutomatica","1").equals("1");
		_moneda1 = _leer(_m,"moneda1","USD");
		_moneda2 = _leer(_m,"moneda2","EUR");
		_c1 = _leer(_m,"c1","1");
		_c2 = _leer(_m,"c2","0.92");
		_c3 = _leer(_m,"c3","1");
		_c4 = _leer(_m,"c4","1");
		_encabezadopagina1 = _leer(_m,"encabezadoPagina1","");
		_encabezadopagina2 = _leer(_m,"encabezadoPagina2","");
		_piepagina1 = _leer(_m,"piePagina1","");
		_piepagina2 = _leer(_m,"piePagina2","");
		_formatoencabezado1 = _leer(_m,"formatoEncabezado1","");
		_formatoencabezado2 = _leer(_m,"formatoEncabezado2","");
		_formatopie1 = _leer(_m,"formatoPie1","");
		_formatopie2 = _leer(_m,"formatoPie2","");
		_formatonumeroalto = _leer(_m,"formatoNumeroAlto","0").equals("1");
		_formatoencabezadoalto = _leer(_m,"formatoEncabezadoAlto","0").equals("1");
		_formatoencabezadoancho = _leer(_m,"formatoEncabezadoAncho","0").equals("1");
		_ahorrarpapel = _leer(_m,"ahorrarPapel","0").equals("1");
		_imprimirfecha = _leer(_m,"imprimirFecha","1").equals("1");
		_anchoimpresora = _leer(_m,"anchoImpresora","58");
		_numerocaracteres58 = (int) _sf._val(_leer(_m,"numeroCaracteres58","32"));
		_numerocaracteres80 = (int) _sf._val(_leer(_m,"numeroCaracteres80","48"));
		_codigopagina = _leer(_m,"codigoPagina","IBM437");
		_cortarpapel = _leer(_m,"cortarPapel","0").equals("1");
		_cortarpapeltipo = _leer(_m,"cortarPapelTipo","Generic 1");
		_conectarimpresoraalinicio = _leer(_m,"conectarImpresora","0").equals("1");
		_corregiralineacion = _leer(_m,"corregirAlineacion","0").equals("1");
		_impresioncontinua = _leer(_m,"impresionContinua","0").equals("1");
		_impresiondiscontinua = _leer(_m,"impresionDiscontinua","1").equals("1");
		return "";
	}

	/**
	 * Returns the stored text, or the default only when the item is absent; an item stored as an
	 * empty string comes back empty.
	 */
	public String _leer(Map _m, String _item, String _defecto) throws Exception {
		return BA.ObjectToString(_m.GetDefault(_item,_defecto));
	}

	/**
	 * Formatters of the tape and the history: 2 operands, 3 results (negatives in the theme's
	 * colour), 5 operands before × ÷ with "(", 6 the operand after them with ")".
	 */
	public String _rutina_formatonumerico() throws Exception {
		// Each call rebuilds all four formatters, so changes to decimals, marks or theme colours
		// take effect on the next value written.
		_formatter2 = _nuevoformato("","",0);
		_formatter3 = _nuevoformato("","",themecolors._historialresultado);
		b4xformatter._b4xformatdata _negativo = _formatter3._newformatdata();
		_negativo.TextColor = themecolors._historialnegativo;
		// Adds a second format that applies from negative infinity up to 0 and carries the
		// negative colour; other values keep the default result colour.
		_formatter3._addformatdata(_negativo,Double.NEGATIVE_INFINITY,0,false);
		_formatter5 = _nuevoformato("(","",0);
		_formatter6 = _nuevoformato("",")",0);
		// The decimal key shows the mark of the current setting.
		_btnpunto.setText(BA.ObjectToCharSequence(_mipunto));
		_rutina_mostraroperando();
		return "";
	}

	/**
	 * Builds a formatter with a fixed number of decimals, e.g. with 2 decimals, point "," and
	 * separator ".", 1234.5 becomes "1.234,50", or "(1.234,50" when the prefix is "(".
	 */
	public b4xformatter _nuevoformato(String _prefijo, String _sufijo, int _color) throws Exception {
		b4xformatter _f = new b4xformatter();
		_f._initialize(ba);
		b4xformatter._b4xformatdata _d = _f._getdefaultformat();
		_d.MinimumFractions = _numdecimales;
		_d.MaximumFractions = _numdecimales;
		_d.DecimalPoint = _mipunto;
		_d.GroupingCharacter = _misepmiles;
		_d.Prefix = _prefijo;
		_d.Postfix = _sufijo;
		_d.TextColor = _color;
		return _f;
	}

	/**
	 * Tape font size and row height for the letter size 0..3 (Small .. Very Large).
	 */
	public String _rutina_tamanofuentes() throws Exception {
		// _tamletra is clamped to 0..3, so 7 gives 22 and -1 gives 14; the row is then twice the
		// text size in dip, e.g. 16 gives 32 dip.
		_tamfuenteview = new float[]{14,16,19,22}[Math.max(0,Math.min(3,_tamletra))];
		_altoitem = Common.DipToCurrent((int) (_tamfuenteview*2));
		return "";
	}

	/**
	 * Places the tape, the operand and the keypad: tape over the keys on phones (layout "2"),
	 * tape on the left half and keys on the right half on tablets (layout "1").
	 */
	public String _rutina_inicializar_botones() throws Exception {
		_rutina_tamanofuentes();
		// The order here is the index used by _col, _fila and the checks in the loop below: 19 is
		// the 0 key, 15 is +, and 0..5 are the top two rows.
		Object[] _teclas = new Object[]{_btnc1.getObject(),_btnc2.getObject(),_btnoff.getObject(),_btnac.getObject(),_btntaxmenos.getObject(),_btntaxmas.getObject(),_btnentre.getObject(),_btnpor.getObject(),_btn7.getObject(),_btn8.getObject(),_btn9.getObject(),_btnmenos.getObject(),_btn4.getObject(),_btn5.getObject(),_btn6.getObject(),_btnmas.getObject(),_btn1.getObject(),_btn2.getObject(),_btn3.getObject(),_btn0.getObject(),_btnpunto.getObject(),_btnigual.getObject()};
		// The grid is 4 columns by 6 rows. The 0 key at row 5 spans columns 0 and 1, and + at
		// column 3 spans rows 3 and 4, which is why row 4 has no key in column 3.
		int[] _col = new int[]{0,1,2,3,0,1,2,3,0,1,2,3,0,1,2,3,0,1,2,0,2,3};
		int[] _fila = new int[]{0,0,0,0,1,1,1,1,2,2,2,2,3,3,3,3,4,4,4,5,5,5};
		int _menu = Common.DipToCurrent(50);
		int _ancho = Common.PerXToCurrent(100f,ba);
		int _alto = Common.PerYToCurrent(100f,ba);
		int _hoperando = Common.DipToCurrent(64);
		int _x0 = 0;
		// On phones the keys take the bottom 55% and the operand box sits right above them; e.g.
		// with height 2000 px and a 192 px box, it starts at 2000 - 1100 - 192 = 708.
		int _yoperando = _alto-(int) (_alto*0.55)-_hoperando;
		B4XViewWrapper _base = _xclvhistorialfrontal._getbase();
		_base.setLeft(0);
		_base.setTop(_menu);
		// On tablets the tape fills the left half below the menu, and the operand box and keys
		// fill the right half from the menu down.
		if (_milayout.equals("1")) {
			_x0 = _ancho/2;
			_yoperando = _menu;
			_base.setWidth(_x0);
			_base.setHeight(_alto-_menu);
		} else {
			_base.setWidth(_ancho);
			_base.setHeight(_yoperando-_menu);
		}
		int _pad = Common.DipToCurrent(3);
		// Each box is inset by _pad on every side, so neighbours end up 2 × _pad apart.
		_pnloperando.SetLayoutAnimated(0,_x0+_pad,_yoperando+_pad,_ancho-_x0-2*_pad,_hoperando-2*_pad);
		_lbloperando.SetLayoutAnimated(0,0,0,_ancho-_x0-2*_pad-Common.DipToCurrent(8),_hoperando-2*_pad);
		int _yteclas = _yoperando+_hoperando;
		// Cell size is a quarter of the key area width and a sixth of its height; e.g. keys from
		// 900 px to 2000 px give rows of about 183 px.
		double _cx = (_ancho-_x0)/4.0;
		double _cy = (_alto-_yteclas)/6.0;
		if (_tamfuente == 0) {
			// Measured once from 45% of a cell height using the digit "0"; later layouts keep the
			// same base size.
			_tamfuente = miapp._getfontsize(ba,(int) (_cy*0.45),"0",(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.DEFAULT));
		}
		// The letter size setting scales the base size from 0.8 to 1.3 after the same 0..3 clamp.
		float _letra = _tamfuente*new float[]{0.8f,1f,1.15f,1.3f}[Math.max(0,Math.min(3,_tamletra))];
		B4XViewWrapper _b = new B4XViewWrapper();
		for (int _i = 0; _i < _teclas.length; _i++) {
			_b = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(_b, _teclas[_i]);
			// Span in cells: the 0 key is two cells wide and the + key two cells tall.
			int _w = (_i == 19) ? 2 : 1;
			int _h = (_i == 15) ? 2 : 1;
			_b.SetLayoutAnimated(0,(int) (_x0+_col[_i]*_cx)+_pad,(int) (_yteclas+_fila[_i]*_cy)+_pad,(int) (_w*_cx)-2*_pad,(int) (_h*_cy)-2*_pad);
			// The keys with two-line captions (currencies, discount, taxes) get a smaller font
			_b.setTextSize(_i < 6 && _i != 3 ? _letra*0.45f : _letra);
		}
		_rutina_alinearmenu();
		return "";
	}

	/**
	 * Places the menu buttons right to left, 45 dip apart, and lets the title end at the last one
	 * placed; e.g. 1080 px at density 3 puts light at 945, print at 810 and cut at 675.
	 */
	public String _rutina_alinearmenu() throws Exception {
		int _x = Common.PerXToCurrent(100f,ba)-Common.DipToCurrent(45);
		_panelmenu.setWidth(Common.PerXToCurrent(100f,ba));
		_btnmenulight.setLeft(_x);
		_x = _x-Common.DipToCurrent(45);
		_btnmenuprint.setLeft(_x);
		// The cut button takes a slot only while it is visible, otherwise the title reaches the
		// print button.
		if (((View) _btnmenucut.getObject()).getVisibility() == View.VISIBLE) {
			_x = _x-Common.DipToCurrent(45);
			_btnmenucut.setLeft(_x);
		}
		_lbltitulopagina.setWidth(_x-_lbltitulopagina.getLeft());
		return "";
	}

	/**
	 * Repaints every themed element, including tape rows added before the theme changed.
	 */
	public String _rutina_inicializar_colores() throws Exception {
		_root.setColor(themecolors._background);
		_panelmenu.SetColorAndBorder(themecolors._menu,themecolors._menugrosor,themecolors._menuborde,0);
		Object[] _menus = new Object[]{_btnmenu.getObject(),_lbltitulopagina.getObject(),_btnmenucut.getObject(),_btnmenulight.getObject()};
		B4XViewWrapper _v = new B4XViewWrapper();
		for (int _i = 0; _i < _menus.length; _i++) {
			_v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(_v, _menus[_i]);
			_v.setTextColor(themecolors._menutexto);
		}
		_xclvhistorialfrontal._sv.setColor(themecolors._historialfondo);
		_pnloperando.SetColorAndBorder(themecolors._operandofondo,themecolors._botongrosor,themecolors._operandoborde,themecolors._botonesquina);
		_lbloperando.setTextColor(themecolors._operandoresultado);
		_colorear(new Object[]{_btn0,_btn1,_btn2,_btn3,_btn4,_btn5,_btn6,_btn7,_btn8,_btn9,_btnpunto},themecolors._numero,themecolors._numerofondo,themecolors._numerofondopres,themecolors._numeroborde,themecolors._numerobordepres);
		_colorear(new Object[]{_btnentre,_btnpor,_btnmenos},themecolors._operador,themecolors._operadorfondo,themecolors._operadorfondopres,themecolors._operadorborde,themecolors._operadorbordepres);
		_colorear(new Object[]{_btnmas},themecolors._mas,themecolors._masfondo,themecolors._masfondopres,themecolors._masborde,themecolors._masbordepres);
		_colorear(new Object[]{_btnigual},themecolors._igual,themecolors._igualfondo,themecolors._igualfondopres,themecolors._igualborde,themecolors._igualbordepres);
		_colorear(new Object[]{_btnac},themecolors._ac,themecolors._acfondo,themecolors._acfondopres,themecolors._acborde,themecolors._acbordepres);
		_colorear(new Object[]{_btnc1,_btnc2},themecolors._moneda,themecolors._monedafondo,themecolors._monedafondopres,themecolors._monedaborde,themecolors._monedabordepres);
		_colorear(new Object[]{_btnoff},themecolors._descuento,themecolors._descuentofondo,themecolors._descuentofondopres,themecolors._descuentoborde,themecolors._descuentobordepres);
		_colorear(new Object[]{_btntaxmas,_btntaxmenos},themecolors._cpm,themecolors._cpmfondo,themecolors._cpmfondopres,themecolors._cpmborde,themecolors._cpmbordepres);
		// Each list item holds the row panel made by _rutina_nuevalinea as its first view, and
		// that panel is restyled at the current list width.
		for (int _i = 0; _i < _xclvhistorialfrontal._getsize(); _i++) {
			_rutina_estilolinea(_xclvhistorialfrontal._getrawlistitem(_i).Panel.GetView(0),_xclvhistorialfrontal._getbase().getWidth());
		}
		return "";
	}

	/**
	 * Each button gets its own StateListDrawable with two rounded backgrounds. The pressed state
	 * is added first because the list uses the first matching entry, and the empty state set
	 * matches every state.
	 */
	public String _colorear(Object[] _botones, int _texto, int _fondo, int _fondopres, int _borde, int _bordepres) throws Exception {
		for (int _i = 0; _i < _botones.length; _i++) {
			View _v = (View) ((B4XViewWrapper) _botones[_i]).getObject();
			StateListDrawable _sld = new StateListDrawable();
			_sld.addState(new int[]{android.R.attr.state_pressed},_fondoboton(_fondopres,_bordepres));
			_sld.addState(new int[]{},_fondoboton(_fondo,_borde));
			_v.setBackground(_sld);
			((TextView) _v).setTextColor(_texto);
		}
		return "";
	}

	/**
	 * The stroke width and corner radius come from the theme, so all keys share them.
	 */
	public GradientDrawable _fondoboton(int _color, int _borde) throws Exception {
		GradientDrawable _g = new GradientDrawable();
		_g.setColor(_color);
		_g.setStroke(themecolors._botongrosor,_borde);
		_g.setCornerRadius(themecolors._botonesquina);
		return _g;
	}

	/**
	 * Fills _listadivisas ("USD - US Dollar") and _listamonedas (maps codigo_pais, rates, date) from
	 * the currencies file in assets.
	 */
	public String _rutina_cargar_monedas() throws Exception {
		// Initialize empties both lists, so a second call does not duplicate the entries.
		_listadivisas.Initialize();
		_listamonedas.Initialize();
		// The file must be a JSON object with a "currencies" array whose entries have code, name,
		// rate and date; a missing key or file throws out of this method.
		org.json.JSONArray _lista = new org.json.JSONObject(File.ReadString(File.getDirAssets(),"currencies.json")).getJSONArray("currencies");
		for (int _i = 0; _i < _lista.length(); _i++) {
			org.json.JSONObject _moneda = _lista.getJSONObject(_i);
			_listadivisas.Add(_moneda.getString("code")+" - "+_moneda.getString("name"));
			Map _m = new Map();
			_m.Initialize();
			_m.Put("codigo_pais",_moneda.getString("code"));
			_m.Put("rates",_moneda.get("rate"));
			_m.Put("date",_moneda.get("date"));
			_listamonedas.Add(_m.getObject());
			// Overwritten on every entry, so it ends as the date of the last currency in the file.
			_timestamp = BA.ObjectToString(_moneda.get("date"));
		}
		return "";
	}

	/**
	 * Key feedback: the tone generator is created on the first key press with sound on, then
	 * reused; the beep lasts 30 ms and the vibration 25 ms.
	 */
	public String _rutina_tecla() throws Exception {
		if (_sonar) {
			if (_tono == null) {
				_tono = new ToneGenerator(AudioManager.STREAM_MUSIC,60);
			}
			_tono.startTone(ToneGenerator.TONE_PROP_BEEP,30);
		}
		if (_vibrar) {
			new Phone.PhoneVibrate().Vibrate(ba,25);
		}
		return "";
	}

	/**
	 * Shows the operand as typed (kept in _txtoperando with "." as decimal mark) with the marks of
	 * the settings.
	 */
	public String _rutina_mostraroperando() throws Exception {
		// After an operator the running total is shown, after "=" the result
		if (_operadorpresionado || _lafuncion.equals("=")) {
			_lbloperando.setText(BA.ObjectToCharSequence(_formatter2._format(_resultado)));
			return "";
		}
		// Grouping is added by hand from the end of the integer part; e.g. "-1234567.5" with
		// separator "." and point "," shows "-1.234.567,5", and an empty operand shows "0".
		String _t = _txtoperando.getText();
		String _signo = "";
		if (_t.equals("")) {
			_t = "0";
		}
		if (_t.startsWith("-")) {
			_signo = "-";
			_t = _t.substring(1);
		}
		int _p = _t.indexOf(".");
		String _entero = (_p < 0) ? _t : _t.substring(0,_p);
		StringBuilder _sb = new StringBuilder();
		for (int _i = 0; _i < _entero.length(); _i++) {
			if (_i > 0 && (_entero.length()-_i)%3 == 0) {
				_sb.append(_misepmiles);
			}
			_sb.append(_entero.charAt(_i));
		}
		if (_p >= 0) {
			_sb.append(_mipunto).append(_t.substring(_p+1));
		}
		_lbloperando.setText(BA.ObjectToCharSequence(_signo+_sb.toString()));
		return "";
	}

	public String _numerotexto(double _valor) throws Exception {
		// Rounds to 10 decimals and drops trailing zeros, so 0.1 + 0.2 gives "0.3". toPlainString
		// keeps 100 as "100" rather than "1E+2", and the mark is always ".", as the evaluator and
		// _sf._val read it.
		return BigDecimal.valueOf(_valor).setScale(10,RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	public String _btnnumero_click() throws Exception {
		B4XViewWrapper _b = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba));
		_rutina_tecla();
		// The sender's tag is the character typed for that key.
		_rutina_teclear(BA.ObjectToString(_b.getTag()));
		return "";
	}

	public String _btnpunto_click() throws Exception {
		_rutina_tecla();
		_rutina_teclear(".");
		return "";
	}

	/**
	 * One digit or the decimal mark typed into the operand. After an operator or a result it starts
	 * a new operand.
	 */
	public String _rutina_teclear(String _c) throws Exception {
		// The first key after an operator or a result clears the operand and leaves both of those
		// states.
		if (_operadorpresionado || _lafuncion.equals("=")) {
			_txtoperando.setText(BA.ObjectToCharSequence(""));
			_operadorpresionado = false;
			_lafuncion = "";
		}
		String _t = _txtoperando.getText();
		if (_c.equals(".")) {
			// A second decimal mark is ignored, and a mark typed first becomes "0.".
			if (_t.contains(".")) {
				return "";
			}
			if (_t.equals("")) {
				_t = "0";
			}
		} else if (_t.equals("0")) {
			_t = "";
		}
		// Caps the operand at 15 characters not counting the mark; the check runs before the
		// append, so the 16th digit is dropped.
		if (_t.replace(".","").length() >= 15) {
			return "";
		}
		_txtoperando.setText(BA.ObjectToCharSequence(_t+_c));
		// While an operand is being typed the key reads "C", which _btnac_click uses to clear only
		// that operand.
		_btnac.setText(BA.ObjectToCharSequence("C"));
		_lbloperando.setTextColor(themecolors._operandoresultado);
		_rutina_mostraroperando();
		return "";
	}

	/**
	 * Types a value sent by another page into the operand, as if keyed; a leading minus keeps it negative.
	 */
	public String _ingresarvalor(String _valor, int _longitud) throws Exception {
		// Only the first _longitud characters are read; digits and decimal marks are typed, and
		// any other character, including a minus sign, is skipped.
		for (int _i = 0; _i < _longitud && _i < _valor.length(); _i++) {
			String _c = _valor.substring(_i,_i+1);
			if ("0123456789".contains(_c)) {
				_rutina_teclear(_c);
			} else if (_c.equals(".") || _c.equals(_mipunto)) {
				_rutina_teclear(".");
			}
		}
		if (_valor.startsWith("-")) {
			// The minus goes on after the digits, since _rutina_teclear would not accept it as a
			// key.
			_txtoperando.setText(BA.ObjectToCharSequence("-"+_txtoperando.getText()));
			_rutina_mostraroperando();
		}
		return "";
	}

	public String _btnoperador_click() throws Exception {
		B4XViewWrapper _b = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba));
		_rutina_tecla();
		// With no operand typed since the last operator there is nothing to add
		if (_operadorpresionado) {
			return "";
		}
		// After "=" the previous result becomes the first operand of a new operation, so results
		// can be chained.
		if (_lafuncion.equals("=")) {
			_rutina_operacion("",_resultado,BA.ObjectToString(_b.getTag()));
		} else if (Common.Not(_txtoperando.getText().equals(""))) {
			_rutina_operacion("",_sf._val(_txtoperando.getText()),BA.ObjectToString(_b.getTag()));
		}
		return "";
	}

	public String _btnigual_click() throws Exception {
		_rutina_tecla();
		// "=" needs a typed operand: after an operator, after a result or with nothing typed it does nothing
		if (_operadorpresionado || _lafuncion.equals("=") || _txtoperando.getText().equals("")) {
			return "";
		}
		_rutina_operacion("",_sf._val(_txtoperando.getText()),"=");
		return "";
	}

	/**
	 * A line of the money counter; "=" closes the operation.
	 */
	public String _contarmonedas(String _texto, double _valor, String _operador) throws Exception {
		// Unlike the keys, the money counter passes its own description for the tape row.
		_rutina_operacion(_texto,_valor,_operador);
		return "";
	}

	/**
	 * Adds one operand with its operator to the operation: tape, history, printer. "=" closes it
	 * with the result. Returns False (and changes nothing) when the expression cannot be evaluated.
	 */
	public boolean _rutina_operacion(String _texto, double _valor, String _op) throws Exception {
		String _expr = "";
		double _parcial = 0;
		// The expression is evaluated before any state changes, so a failure leaves the tape,
		// history, printer and fields untouched; e.g. "100+" with -5 evaluates "100+(-5)" to 95.
		try {
			// A negative operand goes in parentheses, as the history page rebuilds it
			_expr = _expresion+((_valor < 0) ? "("+_numerotexto(_valor)+")" : _numerotexto(_valor));
			_parcial = main._eval.Evaluate(_expr);
			// Division by zero, as in "5/0", gives an infinite value, which is treated like a
			// parse failure.
			if (Double.isInfinite(_parcial) || Double.isNaN(_parcial)) {
				throw new ArithmeticException(_expr);
			}
		} catch (Exception e) {
			ba.setLastException(e);
			Common.ToastMessageShow(BA.ObjectToCharSequence(main._loc._localize("ERROR")),false);
			return false;
		}
		// The first operand of an operation writes its opening separator, marker and header.
		if (_lineas == 0) {
			_rutina_nuevaoperacion();
		}
		_lineas = _lineas+1;
		if (_texto.equals("")) {
			_texto = _textoprevio;
		}
		_textoprevio = "";
		String _v = "";
		String _tipo = "";
		// × and ÷ wrap their operand with "(", and the next operand is closed with ")"; e.g. 2 × 3
		// + is written "(2,00 ×" and "3,00) +".
		if (_op.equals("×") || _op.equals("÷")) {
			_v = _formatter5._format(_valor);
			_esmultiplicacion = true;
		} else if (_esmultiplicacion) {
			_v = _formatter6._format(_valor);
			_esmultiplicacion = false;
		} else {
			_v = _formatter2._format(_valor);
			// As the history page draws them, only operands without parentheses show negatives in colour
			_tipo = (_valor < 0) ? "-" : "";
		}
		// The printer gets the trimmed text, so the trailing spaces affect only the tape.
		_v = _v+" "+_op+"   ";
		_rutina_nuevalinea(_texto,_v,_altoitem,_tipo);
		_rutina_guardar(_texto,_op,_valor);
		_rutina_imprimir(_texto,_v.trim(),false);
		// × and ÷ become * and / for the evaluator, "=" adds nothing, and + and - are appended as
		// they are.
		switch (BA.switchObjectToInt(_op,"×","÷","=")) {
			case 0:
				_expresion = _expr+"*";
				break;
			case 1:
				_expresion = _expr+"/";
				break;
			case 2:
				_expresion = _expr;
				break;
			default:
				_expresion = _expr+_op;
				break;
		}
		if (_op.equals("=")) {
			_rutina_resultado(_parcial);
		} else {
			// Intermediate state: the operand box shows the running total in the intermediate
			// colour and the key reads "AC".
			_operadorpresionado = true;
			_lafuncion = "";
			_resultado = _parcial;
			_btnac.setText(BA.ObjectToCharSequence("AC"));
			_lbloperando.setTextColor(themecolors._operandoresultadointermedio);
			_rutina_mostraroperando();
		}
		return true;
	}

	/**
	 * Start of an operation: history marker "##" with the date before the first of the session (a
	 * "#" closes each operation after its result), a thin line on the tape, the printer header in
	 * line-by-line mode.
	 */
	public String _rutina_nuevaoperacion() throws Exception {
		// The session marker is written at most once per page instance, and only while history is
		// on.
		if (_guardarhistorial && !_sesioniniciada) {
			_rutina_guardar("##","",0);
			_sesioniniciada = true;
		}
		// A 2 dip "#" row separates operations, but not before the first row of an empty tape.
		if (_xclvhistorialfrontal._getsize() > 0) {
			_rutina_nuevalinea("","",Common.DipToCurrent(2),"#");
		}
		_esmultiplicacion = false;
		// Emptied here so the print button only replays the operation now starting, or the one
		// just finished.
		_impresion.Clear();
		if (_impresioncontinua) {
			_rutina_encabezadoimpresion();
		}
		return "";
	}

	/**
	 * Closes the operation: the bold result row, a result row plus the "#" closing row in the
	 * history, a print line that triggers the footer in line-by-line mode, and a reset of the
	 * state fields.
	 */
	public String _rutina_resultado(double _valor) throws Exception {
		_resultado = _valor;
		// The glyphs that the history and printer pages look for on result lines: edit, PDF and, with a printer, print
		String _glifos = BA.ObjectToString(Common.Chr(61508))+BA.ObjectToString(Common.Chr(61889));
		if (main._printer1.IsInitialized() && main._printer1._isconnected()) {
			_glifos = _glifos+BA.ObjectToString(Common.Chr(61487));
		}
		_rutina_nuevalinea(_glifos+" ",_formatter3._format(_valor),_altoitem,(_valor < 0) ? "=-" : "=").setTypeface(TypefaceWrapper.DEFAULT_BOLD);
		_rutina_guardar("","",_valor);
		_rutina_guardar("#","",0);
		_rutina_imprimir("",_formatter2._format(_valor)+"  ",true);
		_lineas = 0;
		_expresion = "";
		_esmultiplicacion = false;
		_operadorpresionado = false;
		_lafuncion = "=";
		// The operand box keeps the result as plain text with ".", and _lafuncion "=" makes the
		// next digit replace it.
		_txtoperando.setText(BA.ObjectToCharSequence(_numerotexto(_valor)));
		_btnac.setText(BA.ObjectToCharSequence("AC"));
		_lbloperando.setTextColor(themecolors._operandoresultado);
		_rutina_mostraroperando();
		return "";
	}

	/**
	 * One tape item: item panel, inner panel (its tag is the kind: "" operand, "-" negative operand,
	 * "=" result, "=-" negative result, "#" separator), description label (FontAwesome, for the
	 * glyphs) and value label. Returns the value label.
	 */
	public LabelWrapper _rutina_nuevalinea(String _texto, String _valor, int _alto, String _tipo) throws Exception {
		// Rows are created with width 0; _rutina_estilolinea sets their widths from the list
		// before the row is added.
		B4XViewWrapper _p = B4XViewWrapper.XUI.CreatePanel(ba,"");
		_p.SetLayoutAnimated(0,0,0,0,_alto);
		B4XViewWrapper _p2 = B4XViewWrapper.XUI.CreatePanel(ba,"");
		_p2.setTag(_tipo);
		_p.AddView((View) _p2.getObject(),0,0,0,_alto);
		LabelWrapper[] _ls = new LabelWrapper[]{new LabelWrapper(),new LabelWrapper()};
		for (int _i = 0; _i < 2; _i++) {
			_ls[_i].Initialize(ba,"");
			_ls[_i].setText(BA.ObjectToCharSequence(_i == 0 ? _texto : _valor));
			_ls[_i].setTextSize(_tamfuenteview);
			_ls[_i].getObject().setSingleLine(true);
			_ls[_i].getObject().setGravity(Gravity.CENTER_VERTICAL | (_i == 0 ? Gravity.LEFT : Gravity.RIGHT));
			_p2.AddView((View) _ls[_i].getObject(),0,0,0,_alto);
		}
		_ls[0].setTypeface(_fontawesome);
		_rutina_estilolinea(_p,_xclvhistorialfrontal._getbase().getWidth());
		// After adding, the list jumps to the last item, so the newest row is in view.
		_xclvhistorialfrontal._add(_p,(Object)(""));
		_xclvhistorialfrontal._jumptoitem(_xclvhistorialfrontal._getsize()-1);
		return _ls[1];
	}

	/**
	 * Width and theme colours of a tape item, again after a change of theme or key layout.
	 */
	public String _rutina_estilolinea(B4XViewWrapper _p, int _w) throws Exception {
		// Each label takes half the width minus the padding; e.g. w = 1000 and pad = 18 puts the
		// description at x 18 and the value at x 500, both 482 wide.
		B4XViewWrapper _p2 = _p.GetView(0);
		String _tipo = BA.ObjectToString(_p2.getTag());
		int _pad = Common.DipToCurrent(6);
		_p.setWidth(_w);
		_p2.setWidth(_w);
		_p2.setColor(_tipo.equals("#") ? themecolors._historiallineadelgada : themecolors._historialfondo);
		for (int _i = 0; _i < 2; _i++) {
			_p2.GetView(_i).SetLayoutAnimated(0,_pad+_i*(_w/2-_pad),0,_w/2-_pad,_p.getHeight());
			_p2.GetView(_i).setTextColor(themecolors._historialtexto);
		}
		// "-" and "=-" rows show their value in the negative colour, "=" rows in the result
		// colour, and any other row keeps the text colour.
		if (_tipo.endsWith("-")) {
			_p2.GetView(1).setTextColor(themecolors._historialnegativo);
		} else if (_tipo.equals("=")) {
			_p2.GetView(1).setTextColor(themecolors._historialresultado);
		}
		return "";
	}

	/**
	 * One row of tabla_historial, when history is on.
	 */
	public String _rutina_guardar(String _texto, String _operador, double _valor) throws Exception {
		if (_guardarhistorial) {
			// fecha is stored in ticks, which the 180-day purge compares against, and valor is
			// stored as the text of the number.
			connection._mysql.ExecNonQuery2("INSERT INTO tabla_historial (fecha, texto, operador, valor) VALUES (?, ?, ?, ?)",Common.ArrayToList(new Object[]{(Object)(DateTime.getNow()),(Object)(_texto),(Object)(_operador),(Object)(BA.NumberToString(_valor))}));
		}
		return "";
	}

	public String _btnac_click() throws Exception {
		_rutina_tecla();
		_textoprevio = "";
		_txtoperando.setText(BA.ObjectToCharSequence(""));
		_lbloperando.setTextColor(themecolors._operandoresultado);
		// "C" clears only the operand being typed; "AC" the whole operation
		if (_btnac.getText().equals("C")) {
			_btnac.setText(BA.ObjectToCharSequence("AC"));
			_rutina_mostraroperando();
			return "";
		}
		// AC resets the operation, but the rows already on the tape and in the history stay; with
		// _lineas at 0 the next operand opens a new operation.
		_expresion = "";
		_lineas = 0;
		_esmultiplicacion = false;
		_operadorpresionado = false;
		_lafuncion = "";
		_resultado = 0;
		_rutina_mostraroperando();
		return "";
	}

	public String _btntaxmas_click() throws Exception {
		_rutina_tecla();
		_rutina_funcion("TAX+");
		return "";
	}

	public String _btntaxmenos_click() throws Exception {
		_rutina_tecla();
		_rutina_funcion("TAX-");
		return "";
	}

	public String _btnoff_click() throws Exception {
		_rutina_tecla();
		_rutina_funcion("OFF");
		return "";
	}

	public String _btnc1_click() throws Exception {
		_rutina_tecla();
		_rutina_funcion("C1");
		return "";
	}

	public String _btnc2_click() throws Exception {
		_rutina_tecla();
		_rutina_funcion("C2");
		return "";
	}

	/**
	 * TAX+, TAX-, OFF, C1 and C2 act on the typed operand or, inside an operation, on its total
	 * (the operation is closed first). Each is written as an operation of two lines: the value and
	 * the tax, discount or rate, e.g. "100 +", "TAX + 21% 21 =", 121.
	 */
	public String _rutina_funcion(String _cual) throws Exception {
		if (_operadorpresionado) {
			return "";
		}
		// Inside an operation with an operand typed, the operation is first closed with "="; e.g.
		// 100 + 50 then TAX+ closes at 150 and taxes 150.
		if (_lineas > 0 && Common.Not(_txtoperando.getText().equals(""))) {
			if (Common.Not(_rutina_operacion("",_sf._val(_txtoperando.getText()),"="))) {
				return "";
			}
		}
		double _v = 0;
		// The value comes from the last result, or else from the typed operand; with neither,
		// nothing happens.
		if (_lafuncion.equals("=")) {
			_v = _resultado;
		} else if (_txtoperando.getText().equals("")) {
			return "";
		} else {
			_v = _sf._val(_txtoperando.getText());
		}
		// The percentage setting as a fraction, e.g. "21" gives 0.21.
		double _tasa = _sf._val(_mitax)/100;
		String _op = "×";
		String _texto = "";
		double _x = 0;
		// Worked values with 21%: TAX+ on 100 adds 21 and gives 121; TAX- on 121 subtracts 121 -
		// 121/1.21 = 21 and gives 100. OFF 10% on 200 subtracts 20 and gives 180.
		switch (BA.switchObjectToInt(_cual,"TAX+","TAX-","OFF","C1","C2")) {
			case 0:
				_op = "+";
				_x = _v*_tasa;
				_texto = "TAX + "+_mitax+"%";
				break;
			case 1:
				_op = "-";
				_x = _v-_v/(1+_tasa);
				_texto = "TAX - "+_mitax+"%";
				break;
			case 2:
				_op = "-";
				_x = _v*_sf._val(_midescuento)/100;
				_texto = "OFF "+_midescuento+"%";
				break;
			case 3:
				// 1 moneda2 = c1/c2 moneda1 (automatic); manual: sale rate c3 moneda1 per moneda2
				_texto = _moneda1+" ➜ "+_moneda2;
				if (_conversionautomatica) {
					// With the default rates c1 "1" and c2 "0.92", 100 × 0.92 gives 92; C2 then
					// multiplies by 1/0.92.
					_x = _sf._val(_c2)/_sf._val(_c1);
				} else {
					_op = "÷";
					_x = _sf._val(_c3);
				}
				break;
			case 4:
				// manual: purchase rate c4 moneda1 per moneda2
				_texto = _moneda2+" ➜ "+_moneda1;
				if (_conversionautomatica) {
					_x = _sf._val(_c1)/_sf._val(_c2);
				} else {
					_x = _sf._val(_c4);
				}
				break;
		}
		// A rate of 0 gives no factor: nothing is written
		if (Double.isInfinite(_x) || Double.isNaN(_x)) {
			Common.ToastMessageShow(BA.ObjectToCharSequence(main._loc._localize("ERROR")),false);
			return "";
		}
		_lafuncion = "";
		// The second line is written only when the first was accepted; its "=" evaluates, e.g.,
		// "100+21" and closes the operation at 121.
		if (_rutina_operacion("",_v,_op)) {
			_rutina_operacion(_texto,_x,"=");
		}
		return "";
	}

	public String _btnmenulight_click() throws Exception {
		if (_tema.equals("Oscuro")) {
			_tema = "Claro";
			_btnmenulight.setText(BA.ObjectToCharSequence(Common.Chr(0xf186)));
		} else {
			_tema = "Oscuro";
			_btnmenulight.setText(BA.ObjectToCharSequence(Common.Chr(0xf185)));
		}
		// The new theme is saved before repainting; the formatters are then rebuilt because the
		// result and negative colours come from the theme.
		miapp._actualizarbd(ba,"tema",_tema);
		themecolors._settheme(ba,_tema);
		_rutina_inicializar_colores();
		_rutina_formatonumerico();
		return "";
	}

	public void _btnmenu_click() throws Exception {
		// Starts the menu's resumable sub, which returns here as soon as the list is shown.
		new ResumableSub_btnMenu_Click(this).resume(ba, null);
	}

	/**
	 * Prints the last operation when a printer is connected and "Print button is pressed" is on;
	 * with no printer it opens the printer page.
	 */
	public String _btnmenuprint_click() throws Exception {
		if (main._printer1.IsInitialized() && main._printer1._isconnected()) {
			// Replays the buffered lines of the current or last finished operation with a header
			// and footer, only in button mode and only when lines exist.
			if (_impresiondiscontinua && _impresion.getSize() > 0) {
				_rutina_encabezadoimpresion();
				for (int _i = 0; _i < _impresion.getSize(); _i++) {
					Object[] _l = (Object[]) _impresion.Get(_i);
					_rutina_lineaimpresion((String) _l[0],(String) _l[1],(Boolean) _l[2]);
				}
				_rutina_pieimpresion();
			}
		} else {
			// With no printer connected, the button opens the printer page, which registers it
			// first if needed.
			miapp._verificarpagina(ba,"pagePrint");
			b4xpages._showpage(ba,"pagePrint");
		}
		return "";
	}

	public String _btnmenucut_click() throws Exception {
		_rutina_cortarpapel();
		return "";
	}

	public String _rutina_dibujar_boton_imprimir() throws Exception {
		if (main._printer1.IsInitialized() && main._printer1._isconnected()) {
			_btnmenuprint.SetBitmap((android.graphics.Bitmap) Common.LoadBitmapResize(File.getDirAssets(),"icono-impresoraOn.png",Common.DipToCurrent(24),Common.DipToCurrent(24),true).getObject());
			// The cut button appears only with a connected printer and cutting enabled; the menu
			// is realigned afterwards because its visibility changes the spacing.
			_btnmenucut.setVisible(_cortarpapel);
		} else {
			_btnmenuprint.SetBitmap((android.graphics.Bitmap) Common.LoadBitmapResize(File.getDirAssets(),"icono-impresoraOff.png",Common.DipToCurrent(24),Common.DipToCurrent(24),true).getObject());
			_btnmenucut.setVisible(false);
		}
		_rutina_alinearmenu();
		return "";
	}

	/**
	 * Result of the connection started here at start-up. Once the printer page exists, it gets
	 * the printer's events as if it had connected itself.
	 */
	public String _printer1_connected(boolean _success) throws Exception {
		// Once the printer page exists, it handles the events instead of this page, so no toast or
		// icon change happens here.
		if (_pageprint.IsInitialized()) {
			Common.CallSubNew2(ba,_pageprint,"Printer1_Connected",_success);
			return "";
		}
		if (_success) {
			Common.ToastMessageShow(BA.ObjectToCharSequence(main._loc._localize("Connected successfully")),false);
		} else {
			Common.ToastMessageShow(BA.ObjectToCharSequence(main._loc._localize("Error connecting")+": "+main._printer1._connectederrormsg()),true);
		}
		_rutina_dibujar_boton_imprimir();
		return "";
	}

	public String _printer1_error() throws Exception {
		if (_pageprint.IsInitialized()) {
			Common.CallSubNew(ba,_pageprint,"Printer1_Error");
			return "";
		}
		Common.ToastMessageShow(BA.ObjectToCharSequence(main._loc._localize("Check the printer connection")),true);
		// After an error the printer is disconnected, and the icon and menu are redrawn for the
		// disconnected state.
		main._printer1._disconnect();
		_rutina_dibujar_boton_imprimir();
		return "";
	}

	/**
	 * Keeps the line for the print button and prints it at once in line-by-line mode.
	 */
	public String _rutina_imprimir(String _texto, String _valor, boolean _esresultado) throws Exception {
		// Lines are always buffered, even with no printer; _mandarimpresion itself does nothing
		// without a connection.
		_impresion.Add(new Object[]{_texto,_valor,_esresultado});
		if (_impresioncontinua) {
			_rutina_lineaimpresion(_texto,_valor,_esresultado);
			if (_esresultado) {
				_rutina_pieimpresion();
			}
		}
		return "";
	}

	public String _rutina_lineaimpresion(String _texto, String _valor, boolean _esresultado) throws Exception {
		if (_esresultado) {
			// A result is preceded by a row of 15 dashes.
			_mandarimpresion("",_sf._replicate("-",15),2,false,false,false);
		}
		// Left text and right value, bold only for the result, and marked as a number line for
		// tall digits.
		_mandarimpresion(_texto,_valor,2,_esresultado,false,true);
		return "";
	}

	/**
	 * Prints rows idInicial..idFinal of tabla_historial (an operation chosen in the history);
	 * _solooperacion False adds the header and footer.
	 */
	public String _rutina_imprimir_operacion(int _idinicial, int _idfinal, boolean _solooperacion) throws Exception {
		if (Common.Not(_solooperacion)) {
			_rutina_encabezadoimpresion();
		}
		// Its own cursor: the history row menu that calls it keeps connection._mycur open on the row
		SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), connection._mysql.ExecQuery2("SELECT * FROM tabla_historial WHERE id >= ? AND id <= ? ORDER BY id",Common.ArrayToList(new Object[]{(Object)(_idinicial),(Object)(_idfinal)})));
		boolean _mult = false;
		for (int _i = 0; _i < _cur.getRowCount(); _i++) {
			_cur.setPosition(_i);
			String _op = _cur.GetString("operador");
			double _valor = _cur.GetDouble("valor");
			// Rows whose text starts with "#" and have no operator are the session and closing
			// markers, so they are skipped.
			if (_cur.GetString("texto").startsWith("#") && _op.equals("")) {
				continue;
			}
			// Any other row without an operator is the result row of the operation.
			if (_op.equals("")) {
				_rutina_lineaimpresion(_cur.GetString("texto"),_formatter2._format(_valor)+"  ",true);
			} else if (_op.equals("×") || _op.equals("÷")) {
				_rutina_lineaimpresion(_cur.GetString("texto"),_formatter5._format(_valor)+" "+_op,false);
				_mult = true;
			} else {
				_rutina_lineaimpresion(_cur.GetString("texto"),(_mult ? _formatter6 : _formatter2)._format(_valor)+" "+_op,false);
				_mult = false;
			}
		}
		// Closes only its own cursor, leaving connection._mycur as it was.
		_cur.Close();
		if (Common.Not(_solooperacion)) {
			_rutina_pieimpresion();
		}
		return "";
	}

	public String _rutina_encabezadoimpresion() throws Exception {
		if (Common.Not(_encabezadopagina1.equals(""))) {
			// An "N" in a format string makes that line bold; only the first header line can be
			// double width or height.
			_escribirimpresora(_encabezadopagina1,1,_formatoencabezado1.contains("N"),_formatoencabezadoancho,_formatoencabezadoalto);
		}
		if (Common.Not(_encabezadopagina2.equals(""))) {
			_escribirimpresora(_encabezadopagina2,1,_formatoencabezado2.contains("N"),false,false);
		}
		if (_imprimirfecha) {
			long _ahora = DateTime.getNow();
			// These formats change the DateTime formats for the whole app and remain set after
			// this call.
			DateTime.setDateFormat("dd/MM/yyyy");
			DateTime.setTimeFormat("HH:mm:ss");
			_mandarimpresion(dateutils._getdayofweekname(ba,_ahora)+", "+DateTime.Date(_ahora)+"  "+DateTime.Time(_ahora),"",1,false,false,false);
		}
		return "";
	}

	public String _rutina_pieimpresion() throws Exception {
		if (Common.Not(_piepagina1.equals(""))) {
			_escribirimpresora(_piepagina1,1,_formatopie1.contains("N"),false,false);
		}
		if (Common.Not(_piepagina2.equals(""))) {
			_escribirimpresora(_piepagina2,1,_formatopie2.contains("N"),false,false);
		}
		if (Common.Not(_ahorrarpapel)) {
			// Two blank lines feed the paper unless paper saving is on; the cut, when enabled,
			// comes after them.
			_escribirimpresora(Common.CRLF+Common.CRLF,0,false,false,false);
		}
		if (_cortarpapel) {
			_rutina_cortarpapel();
		}
		return "";
	}

	/**
	 * One printer line: n=1 centred text, otherwise text on the left and value on the right within
	 * the characters per line of the paper width. b1 bold, b2 double width, b3 a number line (tall
	 * when the header editor asks for tall numbers). "Correct alignment" lays the line out one
	 * character narrower, for printers that break a line at its last column.
	 */
	public String _mandarimpresion(String _texto, String _valor, int _n, boolean _b1, boolean _b2, boolean _b3) throws Exception {
		// Without a connected printer every print path stops here.
		if (Common.Not(main._printer1.IsInitialized() && main._printer1._isconnected())) {
			return "";
		}
		// Characters per line follow the paper width and are halved for double width; e.g. 58 mm
		// gives 32, double width 16, and with the correction 15.
		int _ancho = _anchoimpresora.equals("80") ? _numerocaracteres80 : _numerocaracteres58;
		if (_b2) {
			_ancho = _ancho/2;
		}
		if (_corregiralineacion) {
			_ancho = _ancho-1;
		}
		String _linea = _texto+_valor;
		if (_n != 1) {
			// Too long a text is cut to leave one space before the value; e.g. width 16 with a
			// value of 7 characters keeps 8 text characters.
			if (_texto.length()+_valor.length() >= _ancho) {
				_texto = _sf._left(_texto,Math.max(0,_ancho-_valor.length()-1));
			}
			// Spaces fill the gap so the value ends at the last column; e.g. "TAX + 21%" (9) and
			// "21,00 =" (7) on 32 columns get 16 spaces.
			_linea = _texto+_sf._replicate(" ",_ancho-_texto.length()-_valor.length())+_valor;
		}
		_escribirimpresora(_linea,(_n == 1) ? 1 : 0,_b1,_b2,_b3 && _formatonumeroalto);
		return "";
	}

	/**
	 * ESC/POS: code page (ESC t), alignment (ESC a), bold (ESC E), size (GS !), the text in the
	 * chosen code page (an x for × where it has none), then back to normal.
	 */
	public String _escribirimpresora(String _linea, int _alinear, boolean _negrita, boolean _ancho, boolean _alto) throws Exception {
		// Parallel to the list of names below: a name's position in that list picks the number
		// sent with ESC t.
		int[] _tablas = new int[]{0,14,37,50,51,4,17,46,5,41,38,47,36,49,35,2,19,18,13,16,45,3,48,52};
		int _cp = BA.switchObjectToInt(_codigopagina,"IBM437","cp737","cp864","cp1256","cp1257","cp863","cp866","cp1251","cp865","cp1098","cp869","cp1253","cp862","cp1255","cp861","cp850","cp858","cp852","cp857","cp1252","cp1250","cp860","cp1254","cp1258");
		// An unknown code page name gives -1, which falls back to IBM437 and the first table
		// entry.
		main._printer1._encoding = (_cp < 0) ? "IBM437" : _codigopagina;
		// The GS ! size byte adds 16 for double width and 1 for double height, so both together
		// send 17.
		main._printer1._writebytes(new byte[]{27,116,(byte) _tablas[Math.max(0,_cp)],27,97,(byte) _alinear,27,69,(byte) (_negrita ? 1 : 0),29,33,(byte) ((_ancho ? 16 : 0)+(_alto ? 1 : 0))});
		// Checks whether the chosen charset can encode × and swaps it for x when it cannot.
		if (Common.Not(java.nio.charset.Charset.forName(main._printer1._encoding).newEncoder().canEncode('×'))) {
			_linea = _linea.replace('×','x');
		}
		main._printer1._writestring(_linea+"\n");
		// Bold, size and alignment are reset, so the next write starts plain and left aligned.
		main._printer1._writebytes(new byte[]{27,69,0,29,33,0,27,97,0});
		return "";
	}

	/**
	 * Paper cut for the printer model chosen on the printer page.
	 */
	public String _rutina_cortarpapel() throws Exception {
		// One cut command per name, in the same order as the names below; an unknown name gives -1
		// and uses the first command.
		byte[][] _cortes = new byte[][]{{29,86,0},{29,86,1},{29,86,65,0},{29,86,66,0},{29,86,66,0},{27,105},{29,86,0},{29,86,1},{29,86,66,0},{27,100,3},{27,105},{27,109}};
		int _i = BA.switchObjectToInt(_cortarpapeltipo,"Generic 1","Generic 2","Generic 3","Generic 4","Bixolon","Citizen","Epson 1","Epson 2","Rongta","Start","Zebra 1","Zebra 2");
		if (main._printer1.IsInitialized() && main._printer1._isconnected()) {
			main._printer1._writebytes(_cortes[Math.max(0,_i)]);
		}
		return "";
	}

	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
			return _b4xpage_created((B4XViewWrapper) args[0]);
		return BA.SubDelegator.SubNotFound;
	}

	private void innerInitialize(BA _ba) throws Exception {
		// The BA object is created once per instance; the shared method table is built by
		// reflection only on the first instance.
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.pelnolia.deskcalculator.b4xmainpage");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		// Raising class_globals runs _class_globals, which creates the fields before the page is
		// used.
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public Object _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		// Returns the instance itself so the call can be chained.
		return this;
	}
}
