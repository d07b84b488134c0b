/*
 * Stores XML text in gestao.nfxml and reads it back. insertNfXml writes a row; getNfXml and
 * getNfXmlCC return the xml_prot column looked up by id_nf with either tipo or id_nfevento;
 * updateNfXml replaces the text for an id_nf and tipo pair. Each method takes a new connection
 * from ConnectionFactory into the con field.
 */
package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class NfXmlDAO {
	
	private Connection con;

	public boolean insertNfXml(Integer id_nf, String tipo, String xml, Integer id_nfeinut, Integer id_nfevento) throws SQLException, ClassNotFoundException {
		con = ConnectionFactory.getConnection();
		String query = "INSERT INTO gestao.nfxml(id_nf, tipo, xml_prot, id_nfeInut, id_nfevento) VALUES (?, ?, ?, ?, ?);";
		try (PreparedStatement ps = con.prepareStatement(query)) {
			// The id parameters are boxed Integers so callers can pass null, which is bound as SQL
			// NULL; a row may therefore carry only some of the three ids.
			if(id_nf == null){
				ps.setNull(1, Types.NULL);
			}else{
				ps.setInt(1, id_nf);
			}
			ps.setString(2, tipo);
			ps.setString(3, xml);
			if(id_nfeinut == null){
				ps.setNull(4, Types.NULL);
			}else{
				ps.setInt(4, id_nfeinut);
			}
			if(id_nfevento == null){
				ps.setNull(5, Types.NULL);
			}else{
				ps.setInt(5, id_nfevento);
			}
			// Returns true only when exactly one row was inserted.
			if(ps.executeUpdate()==1){
				return true;
			}else{
				return false;
			}
		}
	}

	public String getNfXml(int id_nf, String tipo) throws ClassNotFoundException, SQLException {
		con = ConnectionFactory.getConnection();
		String query = "SELECT xml_prot FROM gestao.nfxml WHERE id_nf=? AND tipo=?;";
		try (PreparedStatement ps = con.prepareStatement(query)) {
			ps.setInt(1, id_nf);
			ps.setString(2, tipo);
			ResultSet rs = ps.executeQuery();
			// There is no ORDER BY, so when several rows share the id_nf and tipo, whichever row
			// the database returns first is used; no match gives null.
			if(rs.next()){
				return rs.getString(1);
			}else{
				return null;
			}
		}
	}

	public String getNfXmlCC(int id_nf, int id_nfevento) throws ClassNotFoundException, SQLException {
		con = ConnectionFactory.getConnection();
		String query = " SELECT xml_prot FROM gestao.nfxml  WHERE id_nf=? AND id_nfevento=? ;";
		try (PreparedStatement ps = con.prepareStatement(query)) {
			ps.setInt(1, id_nf);
			ps.setInt(2, id_nfevento);
			ResultSet rs = ps.executeQuery();
			if(rs.next()){
				return rs.getString(1);
			}else{
				return null;
			}
		}
	}

	public void updateNfXml(int id_nf, String tipo, String xml) throws ClassNotFoundException, SQLException {
		con = ConnectionFactory.getConnection();
		String query = "UPDATE gestao.nfxml SET xml_prot=? WHERE id_nf=? AND tipo=?;";
		try (PreparedStatement ps = con.prepareStatement(query)) {
			ps.setString(1, xml);
			ps.setInt(2, id_nf);
			ps.setString(3, tipo);
			// The row count is not read, so a pair with no row changes nothing and reports
			// nothing, and every row matching the pair gets the same xml.
			ps.execute();
		}
	}

}
