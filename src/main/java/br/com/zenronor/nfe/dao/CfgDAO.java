package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Classe responsável por definir a variável de sessão jcs.semaforo no banco
 * 
 * 
 */

public class CfgDAO {

	/**
	 * Sets jcs.semaforo to '0' for the whole session, since the third SET_CONFIG argument FALSE
	 * means it is not limited to the current transaction.
	 */
	public void setCfg() throws SQLException, ClassNotFoundException {

		String sql = "SELECT SET_CONFIG('jcs.semaforo', '0', FALSE);";
		Connection con = ConnectionFactory.getConnection();
		PreparedStatement st = con.prepareStatement(sql);
		st.executeQuery();
	}
}
