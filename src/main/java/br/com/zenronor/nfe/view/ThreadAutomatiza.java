/*
 * Runs the automatic NF-e cycle on a background thread: every seven seconds it checks the
 * certificate opened with NfeMain.KeyAutoma, then takes the company's notes through three steps in
 * order, signing and validating those with status L, transmitting those with V and querying the
 * batch result of those with T. Each step loads its notes by status through the shared NfDAO,
 * re-reads each note's status in its own TransacaoDAO transaction and hands the note to the shared
 * ServicosNFeForm. The static stopThread flag links the steps to the loop. Failures are reported
 * through the msg field as SWT message boxes queued on the UI thread, and progress goes to the
 * main window's footer and the logger.
 */
package br.com.zenronor.nfe.view;

import br.com.zenronor.nfe.dao.NfDAO;
import br.com.zenronor.nfe.dao.SqlDAO;
import br.com.zenronor.nfe.dao.TransacaoDAO;
import br.com.zenronor.nfe.dto.NfDTO;
import br.com.zenronor.nfe.dto.SqlDTO;
import br.com.zenronor.nfe.service.util.NfeServiceUtilities;
import br.com.zenronor.nfe.util.INIFile;

import java.io.IOException;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.swing.JOptionPane;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;
import javax.xml.stream.FactoryConfigurationError;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Runs until a stop check, a failed certificate check or an interrupt ends the loop in run.
 */
public class ThreadAutomatiza extends Thread implements Runnable
{
    /**
     * Expiry date of the certificate, read again by readCertValidity at the start of every pass.
     */
    private Date certVadility;
    /**
     * One DAO shared by the three steps to load notes by status; the per-note status reads and the
     * update to P use their own DAO objects.
     */
    private NfDAO nfDao = new NfDAO();
    /**
     * Does the signing, transmission and batch query for each note; its saveXmlToFile also writes
     * out XML that failed schema validation.
     */
    private ServicosNFeForm servicos = new ServicosNFeForm();
    /**
     * Read again on each validation pass, so changes to the XML folder setting take effect without
     * restarting the thread.
     */
    private INIFile ini = new INIFile("nfe.cfg");
    /**
     * Two jobs: an external stop request, and a sentinel for the steps. Each step sets it true on
     * entry and resets it to false once it has gone through its notes, also when a note failed.
     * An early return leaves it true, so the later steps of the same pass are skipped and the loop
     * exits on its next check.
     */
    public static volatile boolean stopThread = false;
    /**
     * Set true on both paths where run returns from the loop, so other code can tell the loop has
     * ended; an interrupt during the sleep ends the thread without setting it.
     */
    public static boolean parado = false;
    /**
     * Limits the expiry warning to one box per thread object; later passes still check the date
     * but show nothing.
     */
    private boolean valCert = false;
    /**
     * Shared with the UI thread. MsgBoxOpen takes its text at call time, so a newer assignment
     * does not replace or clear a message still waiting to be shown.
     */
    private String msg;

    @Override
    public void run()
    {
        try
        {
            while (true) {
                // Checked first in each pass, so a stop request or a closed main window takes
                // effect only after the running pass and the sleep.
                if (stopThread || NfeMain.Mainshell.isDisposed())
                {
                    stopThread = true;
                    parado = true;
                    return;
                }
                //Verifica o certificado digital
                if (!readCertValidity(NfeMain.KeyAutoma))
                {
                    // readCertValidity has already shown any message it had; a wrong password, an
                    // unreadable certificate or an expired date all end the loop here.
                    stopThread = true;
                    parado = true;
                    return;
                }
                // Clears the footer text left by the previous pass.
                MainFooterLog("");
                //Processamento
                try
                {
                    // Each step runs only if the one before it reset the flag, so a step that
                    // returned early on a configuration, rejection or database error skips the
                    // rest of the pass and ends the thread at the next loop check.
                    if (!stopThread)
                        Assina_Valida(false);
                    if (!stopThread)
                        Transmite(false);
                    if (!stopThread)
                        Consulta(false);
                }
                catch (ClassNotFoundException e)
                {
                    // Reached when a step lets a ClassNotFoundException or SQLException escape;
                    // the flag keeps whatever value the step gave it, and that value decides at
                    // the next loop check whether the thread goes on.
                    msg = e.getMessage();
                    MsgBoxOpen();

                } catch (SQLException e) {
                    msg = e.getMessage();
                    MsgBoxOpen();

                }
                // An interrupt here throws InterruptedException instead of waiting for the next
                // check of the flag.
                Thread.sleep(7000);//7 segundos
            }//while(true)
        }
        catch (InterruptedException ie)
        {
            // Shown with Swing rather than an SWT box, and parado is left unchanged.
            JOptionPane.showMessageDialog(null, ie);
        }
    }/*Run*/

    private void MsgBoxOpen()
    {
        final String msg = this.msg;
        // asyncExec returns at once, so the worker keeps processing while the box waits for the UI
        // thread; open then blocks the UI thread until the user closes the box.
        Display.getDefault().asyncExec(new Runnable()
        {
            public void run()
            {
                MessageBox msgBox = new MessageBox(NfeMain.Mainshell, SWT.ICON_WARNING);
                msgBox.setText("Servicos NFe Automatização");
                // A null or empty message opens no box.
                if (msg != null && !msg.equals(""))
                {
                    msgBox.setMessage(msg);
                    msgBox.open();
                    ThreadAutomatiza.this.msg = "";
                }
            }//run
        });      
    }
   
    private void MainFooterLog(final String texto)
    {
    	Display.getDefault().asyncExec(new Runnable() 
	    {
    		public void run()
    		{
    			// Footer updates are queued on the UI thread like the message boxes, because SWT
    			// widgets may only be touched from that thread.
    			NfeMain.AtualizaFooter(texto);
    		}
    	});  
    }

    /**
     * Signs and validates each note with status L; a note whose validation fails is rolled back
     * and set to P.
     */
    public void Assina_Valida(boolean filtraUsuario) throws ClassNotFoundException, SQLException
    {
        stopThread = true;
        List<NfDTO> nfList = new ArrayList<NfDTO>();
        try
        {
            /*obtem notas para validar*/
            nfDao.setAuxiliares(true);
            // A null result counts as nothing to do; an empty list still goes through the
            // configuration and rejection checks and then loops zero times.
            nfList = filtroUsuario(nfDao.getNfByStatus(NfeMain.ID_EMPRESA, "L", null, null, null, null), filtraUsuario);
        }
        catch (ClassNotFoundException e)
        {
        	msg = "Erro ao obter dados do BD:\n" + e.getMessage();
        	MsgBoxOpen();
            return;
        }
        catch (SQLException e1) 
        {
        	msg = "Erro ao obter dados do BD:\n" + e1.getMessage();
        	MsgBoxOpen();
            return;
		}
        
        //Verifica se tem notas a validar
        if (nfList == null)
        {
            stopThread = false;
            return;
        }
        
        //Obtem configuração do xml
        String filepath = "";
        try
        {
            ini.loadSection();
            // An empty PastaArquivoXML value stops validation and, because the flag stays true,
            // the whole loop.
            filepath = ini.getProperty("Geral", "PastaArquivoXML", "");
            if (filepath.equals(""))
            {
                msg = "Sem configuração repositório XML para salvar os arquivos!";
                MsgBoxOpen();
                return;
            }
        }
        catch (IOException e)
        {
        	msg = "Erro ao ler arquivo de configuração\n" + e.getMessage();
        	MsgBoxOpen();
            return;
        }
        
        SqlDAO sqlDAO;
        sqlDAO = new SqlDAO();
        DecimalFormat format = new DecimalFormat("000000000");
        String msgRej = "Existem NFes com status de rejeição no sistema! \n"
        	            + "Para continuar validação verifique as inconsistências \ncontidas nos seguintes números de NFes: ";
        List<SqlDTO> sqlListRej;
		sqlListRej = new ArrayList<SqlDTO>();
		// One row per series and number pair of this company's model 55 notes in status R for the
		// current environment.
		String query3 = "SELECT serie,numero "
				+ "  FROM gestao.nf "
				+ " WHERE id_empresa="+ NfeMain.ID_EMPRESA
				+ " AND modelo=55::text"
				+ " AND tp_amb=" + NfeMain.TP_AMB
				+ " AND status = 'R' "
				+ " " 
				+ " GROUP BY serie,numero";
		
		try
		{
			sqlListRej = sqlDAO.executeQuery(query3);
		}
		
		catch (ClassNotFoundException e) 
		{
				// On failure the list stays the empty one created above, so the rejection check
				// passes and validation goes on after the message.
				msg = e.getMessage();
				MsgBoxOpen();
		} 
        
		catch (SQLException e1) 
		{
				msg = e1.getMessage();
				MsgBoxOpen();
		}
		
		// Any rejected note blocks validation of every note in this pass and, with the flag left
		// true, ends the loop.
		if (sqlListRej.size() != 0)
		{
        		for (SqlDTO sqlDTO : sqlListRej) 
        		{
        			msgRej = msgRej.concat("\n");
        			msgRej = msgRej.concat("Série/Número: ");
        			msgRej = msgRej.concat(sqlDTO.getC1()+" ");
        			// The second column is parsed as an int and padded to nine digits, so 45
        			// becomes 000000045; a non-numeric value throws NumberFormatException.
        			msgRej = msgRej.concat(format.format(Integer.parseInt(sqlDTO.getC2())));
        		}
        		msg = msgRej;
        		MsgBoxOpen();
        		return;
		}
        
		/*Atualiza log do sistema*/
		MainFooterLog("Automatização: Validando " + nfList.size() + " nota(s).");
		NfeMain.logger.info("Validando " + nfList.size() + " nota(s).");

        for(NfDTO nfDTO : nfList)
        {	
        	boolean erro = false;
        	TransacaoDAO transacaoDAO = new TransacaoDAO();
        	// Each note gets its own TransacaoDAO with auto-commit off, closed by the commit and
        	// auto-commit reset at the bottom of the loop, also after a rollback.
        	transacaoDAO.executeAutoCommit( false );

        	String status = transacaoDAO.executeQueryStatus( " SELECT status FROM gestao.nf WHERE id_nf=" + nfDTO.getId_nf() );
        	// The status is read again because it can change after the list was loaded; a note no
        	// longer in L is only logged, with this host's name, and skipped.
        	if( !status.equals( "L" ) )
        	{	
    			NfeMain.logger.info("NF-e " + nfDTO.getNumero() + " não encontra-se liberada! "+NfeMain.HOSTNAMEIP);
    			stopThread = false;
    		}
        	else
        	{
        		try 
        		{	
        			// Success resets the flag; after a caught failure it stays true until the
        			// reset after the loop, so the later notes still run.
        			servicos.validarAssinarNFe(nfDTO, NfeMain.KeyAutoma, null);
        			stopThread = false;
        		} 
        		catch (BadPaddingException e) 
        		{
        			transacaoDAO.executeRollback();
        			erro = true;
        			NfeMain.logger.error(e.getMessage());
        			msg = e.getMessage();
					MsgBoxOpen();

        		}
        		catch (ClassNotFoundException e)
        		{
        			transacaoDAO.executeRollback();
        			erro = true;
        			NfeMain.logger.error(e.getMessage());
        			msg = e.getMessage();
					MsgBoxOpen();

        		}
        		catch (SQLException e)
        		{
        			transacaoDAO.executeRollback();
        			erro = true;
        			NfeMain.logger.error("Erro de sql " + e.getMessage());
        			msg = "Erro SQL:" + e.getMessage();
					MsgBoxOpen();
       		
        		}
        		catch (SAXParseException e)
        		{
        			// A schema error also writes the XML with saveXmlToFile and opens xmlTemp.xml
        			// in Notepad; if writing or starting Notepad fails, another message is shown
        			// and processing goes on.
        			transacaoDAO.executeRollback();
        			erro = true;
        			StringBuffer buff = new StringBuffer();
        			buff.append("Erro de validação:\n");
        			buff.append(e.getMessage() + "\n");
        			buff.append("Linha: " + e.getLineNumber() + "\n");
        			NfeMain.logger.error(buff.toString());
        			msg = buff.toString();
					MsgBoxOpen();
					
        			try 
        			{
        				servicos.saveXmlToFile();
        				ProcessBuilder builder = new ProcessBuilder("notepad.exe", "xmlTemp.xml");
        				builder.start();
        			} 
	        		catch (IOException e1) 
	        		{
	        			msg = "Erro ao gravar XML/abrir Notepad, " + e1.getMessage();
						MsgBoxOpen();
	        		}

        		}
        		catch (ParserConfigurationException e) 
	        	{
	        		transacaoDAO.executeRollback();
	        		erro = true;
	        		msg = e.getMessage();
					MsgBoxOpen();
				} 
	        	catch (IOException e) 
	        	{
	        		transacaoDAO.executeRollback();
	        		erro = true;
	        		msg = e.getMessage();
					MsgBoxOpen();
	        	} 
	        	catch (SAXException e) 
	        	{
	        		transacaoDAO.executeRollback();
	        		erro = true;
	        		msg = e.getMessage();
					MsgBoxOpen();
	        	} 
	       		catch (TransformerFactoryConfigurationError e) 
	       		{
	       			transacaoDAO.executeRollback();
	       			erro = true;
	       			msg = e.getMessage();
					MsgBoxOpen();
	       		} 
	       		catch (TransformerException e) 
	       		{
	       			transacaoDAO.executeRollback();
	       			erro = true;
	       			msg = e.getMessage();
					MsgBoxOpen();
	       		}
        	}
        	/*Verifica se houve um erro*/
        	if( erro )
        	{
        		/*Atualiza o Status da Nota para Pendente*/
        		MainFooterLog("Automatização: Erro! Atualizando NFe " + nfDTO.getNumero() + " para Pendente");
        		NfeMain.logger.info("Erro! Atualizando NFe " + nfDTO.getNumero() + " para Pendente");
        		NfDAO nfDAO = new NfDAO();
        		nfDTO.setStatus("P");
        		// The note is set to P through a separate NfDAO after the rollback, which keeps it
        		// out of the L list of later passes.
        		nfDAO.updateNF(nfDTO);
        	}
		
        	// Commits even after a rollback, then turns auto-commit back on.
        	transacaoDAO.executeCommit(); 
        	transacaoDAO.executeAutoCommit( true );
		
        }
        stopThread = false;
        NfeMain.logger.info("Terminou a validação");
		MainFooterLog("Automatização: Terminou a validação");
    }/*Assina_Valida*/

    /**
     * Sends each note with status V; a failed send shows a message but is neither rolled back nor
     * set to P here.
     */
    public void Transmite(boolean filtraUsuario) throws ClassNotFoundException, SQLException
    {
        stopThread = true;
        List<NfDTO> nfList = new ArrayList<NfDTO>();
        try
        {
            /*obtem notas para transmitir*/
            nfDao.setAuxiliares(true);
            nfList = filtroUsuario(nfDao.getNfByStatus(NfeMain.ID_EMPRESA, "V", null, null, null, null), filtraUsuario);
        }
        catch (ClassNotFoundException e)
        {
            msg = "Erro ao obter dados do BD:\n" + e.getMessage();
            MsgBoxOpen();
            return;
        } catch (SQLException e) {
            msg = "Erro ao obter dados do BD:\n" + e.getMessage();
            MsgBoxOpen();
            return;
        }
        
        //Verifica se tem notas a transmitir
        if (nfList == null)
        {
            stopThread = false;
            return;
        }
    	
        NfeMain.logger.info("Consultando NFe...");
        NfeMain.logger.info("Conferindo se estão todas validadas");

        NfDAO dao;
        try
        {
            dao = new NfDAO();
            // If any note in the list is found no longer validated, the whole send is cancelled
            // and, with the flag left true, so is the loop.
            if (!dao.isAllValidated(nfList))
            {
                msg = "Uma ou mais NFe foram alteradas no sistema de gestão\nFavor refazer a operação!";
                MsgBoxOpen();
                return;
            }
        } catch (SQLException e) {
            msg = "Erro ao conferir Status NFe\n" + e.getMessage();
            MsgBoxOpen();
            return;
        } catch (ClassNotFoundException e) {
            msg = "Erro ao conferir Status NFe\n" + e.getMessage();
            MsgBoxOpen();
            return;
        }

        /*Atualiza log do sistema*/
        NfeMain.logger.info("Iniciando envio");
        MainFooterLog("Automatização: Iniciando envio "+nfList.size()+" nota(s).");
	
        for (NfDTO nfDTO : nfList)
        {
        	TransacaoDAO transacaoDAO = new TransacaoDAO();
        	transacaoDAO.executeAutoCommit(false);
		
        	String status = transacaoDAO.executeQueryStatus(" SELECT status FROM gestao.nf WHERE id_nf=" + nfDTO.getId_nf());
        	// Notes that left V after the list was loaded are logged and skipped.
        	if( !status.equals("V") )
        	{	
    			NfeMain.logger.info("NF-e " + nfDTO.getNumero() + " não encontra-se Validada! "+NfeMain.HOSTNAMEIP);
    			stopThread = false;
    		}
        	else
        	{
        		try 
        		{
        			servicos.transmiteNFe(nfDTO, NfeMain.KeyAutoma, null);
        			stopThread = false;
        		} 
        		catch (SAXParseException e) 
        		{
        			StringBuffer buff = new StringBuffer();
        			buff.append("Erro de validação:\n");
        			buff.append(e.getMessage() + "\n");
        			buff.append("Linha: " + e.getLineNumber() + "\n");
        			msg = buff.toString();
					MsgBoxOpen();
        		} 
        		catch (ServiceException e) 
        		{
        			msg = e.getMessage();
					MsgBoxOpen();
        		} 
        		catch (ParserConfigurationException e) 
        		{
        			msg = e.getMessage();
					MsgBoxOpen();
        		} 
        		catch (IOException e) 
        		{
        			msg = e.getMessage();
					MsgBoxOpen();
        		} 
        		catch (SAXException e) 
        		{
        			msg = e.getMessage();
					MsgBoxOpen();
        		} 
        		catch (ClassNotFoundException e) 
        		{
        			msg = e.getMessage();
					MsgBoxOpen();
        		} 
        		catch (SQLException e) 
        		{
        			msg = e.getMessage();
					MsgBoxOpen();
        		}
        		catch (Exception e) 
	    		{
	        		msg = e.getMessage();
					MsgBoxOpen();
	       			e.printStackTrace();
	       		}
        	}
        	// Committed whether or not the send succeeded, since no branch here rolls back.
        	transacaoDAO.executeCommit(); 
        	transacaoDAO.executeAutoCommit( true );
        }
        stopThread = false;
        NfeMain.logger.info("Concluído o envio");
        MainFooterLog("Automatização: Concluído o envio");
    }
    
    /**
     * Queries the batch result of each note with status T, with the same status re-check and
     * per-note transaction as the other steps.
     */
    public void Consulta(boolean filtraUsuario) throws ClassNotFoundException, SQLException
    {
    	stopThread = true;
    	List<NfDTO> nfList = new ArrayList<NfDTO>();
    	try
    	{
    		/*obtem notas para consultar*/
    		nfDao.setAuxiliares(true);
    		nfList = filtroUsuario(nfDao.getNfByStatus(NfeMain.ID_EMPRESA, "T", null, null, null, null), filtraUsuario);
    	}
    	catch (ClassNotFoundException e) 
		{
    		msg = "Erro ao obter dados do BD:\n" + e.getMessage();
			MsgBoxOpen();
			return;
		}
    	catch (SQLException e)
		{
			msg = "Erro ao obter dados do BD:\n" + e.getMessage();
    		MsgBoxOpen();
    		return;
		}
       
    	//Verifica se tem notas a consultar
    	if (nfList == null)
    	{
    		stopThread = false;
    		return;
    	}
        
        NfeMain.logger.info("Consultando " + nfList.size() + " notas");
        MainFooterLog("Automatização: Consultando " + nfList.size() + " nota(s).");

        for (NfDTO nfDTO : nfList)
        {
            TransacaoDAO transacaoDAO = new TransacaoDAO();
        	transacaoDAO.executeAutoCommit(false);

            String status = transacaoDAO.executeQueryStatus( " SELECT status FROM gestao.nf WHERE id_nf=" + nfDTO.getId_nf() );
            if( !status.equals( "T" ) )
            {	
    			NfeMain.logger.info("NF-e " + nfDTO.getNumero() + " não encontra-se Transmitida! "+NfeMain.HOSTNAMEIP);
    			stopThread = false;
    		}
            else
            {
	            try
	            {
	                servicos.consultaLote(nfDTO, NfeMain.KeyAutoma, null);
	                stopThread = false;
	            }
	        	catch (ServiceException e) 
		        {
		       		msg = e.getMessage();
					MsgBoxOpen();
		        } 
	        	catch (ClassNotFoundException e) 
	        	{
	        		msg = e.getMessage();
					MsgBoxOpen();
	            } 
	        	catch (SQLException e) 
	        	{
	        		msg = e.getMessage();
					MsgBoxOpen();
	            } 
	        	catch (IOException e) 
		        {
	        		msg = e.getMessage();
					MsgBoxOpen();
		        } 
		        catch (FactoryConfigurationError e)
		        {
		        	msg = e.getMessage();
					MsgBoxOpen();
		        	e.printStackTrace();
		        }
		    	catch (Exception e) 
		    	{
		       		msg = e.getMessage();
					MsgBoxOpen();
		       		e.printStackTrace();
		       	}
            }
        	// As in transmission, committed after both success and failure.
        	transacaoDAO.executeCommit(); 
        	transacaoDAO.executeAutoCommit( true );
        }
        stopThread = false;
        NfeMain.logger.info("Consulta concluída");
        MainFooterLog("Automatização: Consulta concluída");
    }
    
    /**
     * The user filter of ServicosNFeGui.listaDados, applied when asked and a user is logged in:
     * keeps the notes that user emitted.
     */
    private List<NfDTO> filtroUsuario(List<NfDTO> nfList, boolean filtraUsuario)
    {
        // A null list is returned as null; otherwise the list is changed in place, e.g. with user
        // A logged in, notes emitted by A stay and those of B or with no emitting user are
        // removed. run always passes false, so the loop keeps every user's notes.
        if (nfList != null && filtraUsuario && NfeMain.USUARIO_LOGADO != null)
            nfList.removeIf(nf -> !NfeMain.USUARIO_LOGADO.equals(nf.getUsuario_emissao()));
        return nfList;
    }

    /**
     * Reads the certificate expiry with the given password and returns whether the thread may go
     * on; a false result leaves stopThread true.
     */
    public boolean readCertValidity(String certPass)
    {
    	stopThread = true;
	    	try
	    	{
	    		certVadility = NfeServiceUtilities.getCertVality(certPass);
	    	} catch(Exception e){
	    		// A failure whose message names BadPaddingException is reported as a wrong
	    		// password, any other failure as an unreadable expiry date; both return false.
	    		if( e.getMessage() != null && e.getMessage().contains(new StringBuffer("BadPaddingException")) )
		    	{
		    		msg = "Senha inválida:\n"+e.getMessage();
		    		MsgBoxOpen();
		    		return false;
		    	}
	    		msg = "Erro ao ler validade do certificado:\n"+e.getMessage();
	    		MsgBoxOpen();
	    		return false;
	    	}
    	
    	// Days from now to expiry: e.g. 12 shows the warning once, 0 still passes, and -1 returns
    	// false and stops the loop.
    	int days = NfeServiceUtilities.diferencaEmDias(new Date(), certVadility);
    	if(!valCert){
    		if(days < 30){
    			msg = "Certificado Digital vence em " + days + " dias!!!";
    			MsgBoxOpen();
    			valCert = true;
    		}
    	}
    	if(days < 0)
    		return false;
    		
    	stopThread = false;
    	return true;
    }
}/*ThreadAutomatiza*/
