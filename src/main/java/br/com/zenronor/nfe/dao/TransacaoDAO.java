package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class TransacaoDAO {
	/**
	 * All methods share this single connection, so autocommit, commit and rollback act on the
	 * statements run through it.
	 */
	Connection con = ConnectionFactory.getConnection();
	
	public TransacaoDAO() throws  ClassNotFoundException, SQLException{
	}

	public void executeAutoCommit(boolean auto) throws ClassNotFoundException, SQLException {
		con.setAutoCommit(auto);
	}

	public void executeCommit() throws ClassNotFoundException, SQLException {
		// Callers also commit or roll back after switching autocommit back on, when there is
		// nothing left to end and PostgreSQL JDBC would throw.
		if (!con.getAutoCommit())
			con.commit();
	}

	public void executeRollback() throws ClassNotFoundException, SQLException {
		if (!con.getAutoCommit())
			con.rollback();
	}

	/**
	 * Appends FOR UPDATE to lock the selected row until commit or rollback; the query must end
	 * without a semicolon and select a status column.
	 */
	public String executeQueryStatus(String query) throws ClassNotFoundException, SQLException {
		try (Statement stm = con.createStatement()) {
			ResultSet rs = stm.executeQuery(query + " FOR UPDATE;");
			// Reads only the first row; an empty result makes getString throw.
			rs.next();
			return rs.getString("status");
		}
	}

}
