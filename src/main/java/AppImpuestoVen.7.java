import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.text.DecimalFormat;
import java.util.Vector;

public class AppImpuestoVen extends Applet
{

private static String sTipoPersona = "M";
private int iRengActual = 0;
private int iRengActualBase = 0;
private boolean bAlert = false;
private Vector vDatos = new Vector( 100, 10 );
private Vector vCargoAbono = new Vector( 10, 10 );
private int[] aConceptoPersona = null;
private TextField txtRfc = new TextField();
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
private Choice chTipo = new Choice();
private Choice chCar = new Choice();
private Choice chApp = new Choice();
private Checkbox chkS = new Checkbox( "Semestral", cbg, false );
private Checkbox chkLiq = new Checkbox();
private Checkbox chkEjeDos = new Checkbox();
private Label lblSuprCargoAbono = new Label();
private Button btBorraDatos = new Button();
private Component oFocus = null;
private List lstDatos = new ListaDatos( this );
private List lstCargoAbono = new List();
private DecimalFormat decimalFormat = new DecimalFormat();


static class cFocusChoice extends FocusAdapter
{
	private final AppImpuestoVen outer;
	
	cFocusChoice( AppImpuestoVen p )
	{
		this.outer = p;
	}
	
	
	public void focusGained( FocusEvent e )
	{
		
		if ( outer.bAlert )
		return;
		
	}
	
	
	public void focusLost( FocusEvent e )
	{
		
	}
}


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
			lVal = new Long( "0" + tf.getText() ).longValue();
			
			if ( lVal <= 0 )
			{
				tf.setText( "" );
			}
			else
			{
				elemento = new itemCargoAbono( );
				int choiseFlag = 0;
				int choiseAplic = 0;
				int iPosDeslizador = 0;				
				
				if ( tf == txtApp )
				{
				    choiseAplic = 2;
                                    iPos = chApp.getSelectedIndex();
                                    iPosDeslizador = traePosicion( chApp.getItem(iPos), 3 );

                                    // orden de captura segun la columna de la aplicacion
                                    switch(iPosDeslizador) {
                                    case 2:
                                        choiseFlag = 12;
                                        break;
                                    case 3:
                                        choiseFlag = 13;
                                        break;
                                    case 4:
                                        choiseFlag = 14;
                                        break;
                                    case 5:
                                        choiseFlag = 15;
                                        break;
                                    case 6:
                                        choiseFlag = 16;
                                        break;
                                    case 7:
                                        choiseFlag = 17;
                                        break;
                                    case 8:
                                        choiseFlag = 18;
                                        break;
                                    case 9:
                                        choiseFlag = 19;
                                        break;
                                    default:
                                        break;
                                    }
                                    

                                    elemento.cargaDatos( aAplicacionesG[ iRengActual ][ iPosDeslizador ],
                                            chApp.getItem( chApp.getSelectedIndex() ), "2", tf.getText(), choiseFlag );
				}	
				else
				{
				    choiseAplic = 1;
                                    iPos = chCar.getSelectedIndex();
                                    iPosDeslizador = traePosicion( chCar.getItem(iPos), 2 );

                                    // orden de captura segun la columna del cargo
                                    switch(iPosDeslizador) {
                                    case 4:
                                        choiseFlag = 8;
                                        break;
                                    case 5:
                                        choiseFlag = 9;
                                        break;
                                    case 6:
                                        choiseFlag = 10;
                                        break;
                                    default:
                                            break;
                                    }
                                    
                                    elemento.cargaDatos( aCargosG[ iRengActual ][ iPosDeslizador ],
                                            chCar.getItem( chCar.getSelectedIndex() ), "1", tf.getText(), choiseFlag );
				}
				
				mCargalstCargoAbono( elemento );
				
				mBorraChoiceCargoAbono( iPos, choiseAplic );				
				txtNet.setText( pagoNeto() );				
				txtFav.setEnabled( false );
				txtFav.setBackground( new Color( 165,165,165 ) );
				

			}
		}
				
		if (  tf == txtConParcialidad || tf == txtMon && chTipo.getSelectedIndex() > 0 && txtConParcialidad.getText().trim().length() > 0
		|| txtCar.getText().trim().length() > 0 && txtConParcialidad.getText().trim().length() > 0 )
		{
		    actualizaParcialidad( tf );
		}		
		if(tf == txtFecha) {
		    validaRangoFecha( txtFecha.getText().trim(), false);
		    return;
		}

		lVal = new Long( ( "0" + sinComas( tf.getText() ) ).trim() ).longValue();		
		sCad = lVal > 0 ? decimalFormat.format ( lVal ) :
			tf == txtMon && tf.getText().length() == 1 ?
			"0" : "";
		
		tf.setText( sCad );		
		if ( txtConParcialidad.getText().length() == 0 )
		{
			txtNet.setText( pagoNeto() );
		}
	}
	
	
	public void focusGained( FocusEvent e )
	{
		
		if ( bAlert )
		return;
		
		if ( tf == txtFav && lstCargoAbono.getItemCount() > 0 )
		{
			txtCar.requestFocus();
			return;
		}
		
		tf.setText( sinComas( tf.getText() ) );
		
		tf.setCaretPosition( tf.getText().length() );
	}
}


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
		sCbType = sTipoPersona.equals( "F" ) ? "PeriodosF" : "PeriodosM";
		
		if ( iCheck == 0 )
		{
			if ( chk.equals( chkS ) && aImpuestosG[ iRengActual ][ traePosicion( sCbType, 1 ) ]
	 	    .trim().substring( 5,6 ).equals( "1" ) && aImpuestosG[ iRengActual ][ traePosicion( sCbType, 1 ) ]
	 	    .trim().substring( 4,5 ).equals( "0" ) && sTipoPersona.equals( "M" ) )
			{
				populatePeriodo( "SB" );
				
			}
			else
			{
				if ( chk.getState() )
				populatePeriodo( periodo );
				else if ( chk.equals( chkLiq ) )
				populatePeriodo( "SA" );
				else if ( chk.equals( chkEjeDos ) )
				populatePeriodo( "TT" );
				
			}
			
			if ( chkEjeDos.getState() )
			populaEjercicio( "TT" );
			
		}
		else if ( iCheck == 1 )
		{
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
			
			vCargoAbono.removeAllElements();
			lstCargoAbono.removeAll();
			txtCar.setText( "" );			
			txtMon.setText( "" );
			txtFecha.setText( "" );
						
			
			lEval = new Long( "0" + sinComas( txtFav.getText() ) ).longValue();
			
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
			iRengImp = Integer.valueOf( aTipoImpG[ chImpBase.getSelectedIndex() ][ 0 ] ).intValue() + 1;
			iRengActualBase = iRengImp;
			mCarga_chImp();
		}
		else if ( iCheck == 4 )
		{
			long lEval = 0;
			
			lEval = new Long( "0" + sinComas( txtCar.getText() ) ).longValue();
			
			habilitaParcialidades( lEval ); 			
		}
		
	}
	
}


static class cFocusRFC extends FocusAdapter
{
	TextField tf;
	private final AppImpuestoVen outer;
	
	cFocusRFC( AppImpuestoVen p, TextField tAux )
	{
		outer = p;
		tf = tAux;
	}

	
	public void focusLost( FocusEvent e )
	{
		tf.setText( tf.getText().trim().toUpperCase() );
	}

	
	public void focusGained( FocusEvent e )
	{
		
		if ( outer.bAlert ) 
		return;		
	}
}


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


class itemDatos
{
	protected String m_cve, m_desc, m_valor, m_renglon;
	protected int m_orden;
	public int m_captura;
	
	itemDatos( )
	{
		m_cve = "";
		m_desc = "";
		m_valor = "";
		m_renglon = "";
		m_orden = 0;
		m_captura = 0;
	}
	
	
	protected void cargaDatos( String cve, String desc, String valor,
		String rengState, int ord )
	{
		m_cve = cve;
		m_desc = desc;
		m_valor = valor;
		m_renglon = rengState;
		m_orden = ord;
		m_captura = 0;
	}
}




class itemCargoAbono
{
	
	protected String m_cve, m_desc, m_choice, m_monto;
	protected int m_orden;
	
	itemCargoAbono( )
	{
		m_cve = "";
		m_desc = "";
		m_choice = "";
		m_monto = "";
		m_orden = 0;
	}
	
	
	protected void cargaDatos( String cve, String desc, String choice, String monto,
		int ord )
	{
		m_cve = cve;
		m_desc = desc;
		m_choice = choice;
		m_monto = monto;
		m_orden = ord;
	}
}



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
		
		if ( sCve == null || sCve.equals( "**" ) || sCve.equals( "" ) )
		btBorraDatos.setEnabled( false );
		else
		btBorraDatos.setEnabled( true );
	}
	
}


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




static class cKeyListenerCargoAbono extends KeyAdapter
{
	private final AppImpuestoVen outer;




	cKeyListenerCargoAbono( AppImpuestoVen p )
	{
            this.outer = p;
	    }




	public void keyReleased( KeyEvent evt )
	{
		// con Supr se quita el cargo/abono seleccionado y se regresa a su lista
		if ( evt.getKeyCode() != KeyEvent.VK_DELETE )
		return;
		
		String cde, Aux;
		int iSelect = 0;
		cde = "";
		Aux = "";
		
		iSelect = outer.lstCargoAbono.getSelectedIndex();
		
		if ( iSelect < 0 )
		{
			return;
		}
		
		Aux = ( ( itemCargoAbono ) outer.vCargoAbono.elementAt( iSelect ) ).m_choice;
		cde = ( ( itemCargoAbono ) outer.vCargoAbono.elementAt( iSelect ) ).m_desc;
		
		if ( Aux.equals( "1" ) )
		{
			outer.chCar.setEnabled( true );
			outer.txtCarg.setEnabled( true );
			outer.txtCarg.setBackground( Color.white );
                        outer.chCar.add( cde );
			outer.chCar.select( cde );
			outer.txtCarg.requestFocus();
		}
		else
		{
			outer.chApp.setEnabled( true );
			outer.txtApp.setEnabled( true );
			outer.txtApp.setBackground( Color.white );
                        outer.chApp.add( cde );
			outer.chApp.select( cde );
			outer.txtApp.requestFocus();
		}				
		
		outer.vCargoAbono.removeElementAt( iSelect );
		outer.lstCargoAbono.remove( iSelect );
		outer.txtNet.setText( outer.pagoNeto() );
		
		if ( outer.txtConParcialidad.isEnabled() )
		{
		    outer.actualizaParcialidad( outer.txtConParcialidad );
		}
		
		int posFavor = outer.traePosicion( "A Favor", 2 );
		
		if ( outer.lstCargoAbono.getItemCount() <= 0 &&	
		outer.aCargosG[ outer.iRengActual ][ posFavor ] != null && outer.txtCar.getText().trim().length() <= 0 )
		{
		    outer.habilitaFavor( true );			
		}
	}
}


}
