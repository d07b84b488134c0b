/*
 * Reads and writes rows of gestao.nfeconfig keyed by company id, chave and nome, reporting errors
 * in SWT message boxes on NfeMain.Mainshell. Le returns the stored valor, or null when no row
 * matches or on error. When the aviso flag is true, Le also tells the user that the setting is
 * missing. grava calls Le first, inserting a row when it gets null and updating otherwise. SWT
 * widgets must be created on the UI thread, so both methods are meant to run there.
 */
package br.com.zenronor.nfe.util;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.view.NfeMain;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;

public class NFeConfig {

	  /**
	   * When true, Le shows an information box for each lookup that finds no row.
	   */
	  private Boolean aviso = false;

	  public NFeConfig(Boolean paviso) {
		aviso = paviso;
	  }

	  public String Le(int id_empresa, String chave, String nome, String valor) {
	    
		  
		  // The error box is built up front and shown only when an exception is caught.
		  MessageBox msg = new MessageBox(NfeMain.Mainshell,SWT.ICON_ERROR);
	      msg.setText("Erro");
	    
		  String retorno = null;
	    
		  String query = "SELECT valor FROM gestao.nfeconfig WHERE id_empresa=? AND chave = ? AND nome = ?";
	    
	      //CONSULTA
	      try {
	    	  Connection con = ConnectionFactory.getConnection();
	    	  // try-with-resources closes the statement, and closing a statement also closes its
	    	  // ResultSet.
	    	  try (PreparedStatement stm = con.prepareStatement(query)) {
	    	  stm.setInt(1, id_empresa);
	    	  stm.setString(2, chave);
	    	  stm.setString(3, nome);
	    	  ResultSet rs = stm.executeQuery();
	    	  
	        // Only the first matching row is read; a row whose valor is SQL NULL also returns
	        // null.
	        if (rs.next()) {
	        	retorno = rs.getString(1);
	        } else
	        	if (aviso) {
	        		// This local MessageBox shadows the aviso field inside the block.
	        		MessageBox aviso = new MessageBox(NfeMain.Mainshell, SWT.ICON_INFORMATION);
	            	aviso.setText("Aviso");
	            	aviso.setMessage("Configuração não encontrada!\nTabela: gestao.nfeconfig"+"\nChave: "+chave+"\nNome: "+nome);
	            	aviso.open();
	        	}
	    	  }
	       
	    	  } catch (ClassNotFoundException e) {
		    	  // Each catch shows a numbered message and leaves retorno null, so callers cannot
		    	  // tell an error from a missing row.
		    	  msg.setMessage("Erro ao ler gestao.nfeconfig 1\n"+e.getMessage());
		          msg.open();
		    } catch (SQLException e) {
		    	msg.setMessage("Erro ao ler gestao.nfeconfig 2\n"+e.getMessage());
		        msg.open();
		    } catch (IndexOutOfBoundsException e) {
		    	msg.setMessage("Erro ao ler gestao.nfeconfig 3\n"+e.getMessage());
		        msg.open();
		    } catch (NumberFormatException e) {
		    	msg.setMessage("Erro ao ler gestao.nfeconfig 4\n"+e.getMessage());
		        msg.open();
		    }
	    
	      return retorno;
	  }
	 
	  public void grava(Integer id_empresa, String chave, String nome, String valor)  {
		 
		
		  MessageBox msg = new MessageBox(NfeMain.Mainshell,SWT.ICON_ERROR);
	      msg.setText("Erro ao gravar configurações!");

	      PreparedStatement st = null;
	      Connection con = null;
	       
	      try {
	    	try {
	    	// A null result from Le, whether from no row, an error or a NULL valor, leads to an
	    	// INSERT; with aviso on, Le's notice appears first.
	    	if (Le(id_empresa, chave, nome, valor)==null) {
	    		
	    		String insert = "INSERT INTO gestao.nfeconfig (id_empresa,chave,nome,valor) VALUES (?,?,?,?)";
	    		con = ConnectionFactory.getConnection();
		        st = con.prepareStatement(insert);
		        st.setInt(1, id_empresa);
		        st.setString(2, chave);
		        st.setString(3, nome);
		        st.setString(4, valor);
		        st.executeUpdate();
	
	    	    
	      	} else {

	    		String update = "UPDATE gestao.nfeconfig "+
	    			"   SET valor      = ? "+
	    			"   WHERE id_empresa = ? "+
	    		    "     and chave      = ? "+
	    			"     and nome       = ? "+  
	    			"  ";
	    		   	  
		    	con = ConnectionFactory.getConnection();
		        st = con.prepareStatement(update);
		        st.setString(1, valor);
		        st.setInt(2, id_empresa);
		        st.setString(3, chave);
		        st.setString(4, nome);
		        st.executeUpdate();
	        
	    	}
	    	} finally {
	    		// Runs before the outer catches, so the statement is closed even when
	    		// executeUpdate fails.
	    		if (st != null) st.close();
	    	}
		      
	      	} catch (SQLException e) {
		      	msg.setMessage("Erro ao gravar configuração. Se o erro persistir entre em contato com o suporte técnico.\nDetalhe do erro: "+e.getMessage());
		      	msg.open();
		      	e.printStackTrace();
		      }catch (Exception e) {
		      	msg.setMessage("Erro ao gravar configuração. Se o erro persistir entre em contato com o suporte técnico.\nDetalhe do erro: "+e.getMessage());
		      	msg.open();
		        e.printStackTrace();
		      }

	  }
	  
	}
