/*
 * Runs caller-supplied SQL text on a fresh ConnectionFactory connection. executeQuery turns each
 * result row into an SqlDTO holding up to eight string columns, and executeUpdate runs any
 * statement.
 */
package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.SqlDTO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class SqlDAO {
	
	Connection con;

	public List<SqlDTO> executeQuery(String query) throws ClassNotFoundException, SQLException {
		List<SqlDTO> list = new ArrayList<SqlDTO>();
		con = ConnectionFactory.getConnection();
		try (Statement stm = con.createStatement()) {
			ResultSet rs = stm.executeQuery(query);
			while(rs.next()){
				SqlDTO sqlDTO = new SqlDTO();
				// Columns 1 to 8 go to setC1 through setC8 as strings. Columns past the eighth are
				// dropped, and missing ones leave their fields unset. Unlike the other DAOs, a
				// query with no rows gives an empty list.
				int cols = rs.getMetaData().getColumnCount();
				if(cols > 0) sqlDTO.setC1(rs.getString(1));
				if(cols > 1) sqlDTO.setC2(rs.getString(2));
				if(cols > 2) sqlDTO.setC3(rs.getString(3));
				if(cols > 3) sqlDTO.setC4(rs.getString(4));
				if(cols > 4) sqlDTO.setC5(rs.getString(5));
				if(cols > 5) sqlDTO.setC6(rs.getString(6));
				if(cols > 6) sqlDTO.setC7(rs.getString(7));
				if(cols > 7) sqlDTO.setC8(rs.getString(8));
				list.add(sqlDTO);
			}
			return list;
		}
	}

	public boolean executeUpdate(String query) throws ClassNotFoundException, SQLException {
		con = ConnectionFactory.getConnection();
		try (Statement stm = con.createStatement()) {
			// This is JDBC's execute flag: true when the statement produced a result set, false
			// for an update count or no result. It does not signal success.
			return stm.execute(query);
		}
	}

}
