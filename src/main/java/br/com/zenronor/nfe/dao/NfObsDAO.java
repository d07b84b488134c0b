/*
 * Loads the observation rows for one id_nf from gestao.nfobs into NfObsDTO objects. Each call
 * takes a connection from ConnectionFactory and keeps it in the con field.
 */
package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.NfObsDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NfObsDAO {
	
	Connection con;

	public List<NfObsDTO> getNfObsByIdNf(int id_nf) throws ClassNotFoundException, SQLException {
		List<NfObsDTO> obs = null;
		con = ConnectionFactory.getConnection();
		String query = "SELECT id_nfobs, id_nf, campo, texto FROM gestao.nfobs WHERE id_nf = ?";
		try (PreparedStatement ps = con.prepareStatement(query)) {
			ps.setInt(1, id_nf);
			ResultSet rs = ps.executeQuery();
			while(rs.next()){
				// The list is created only on the first row, so an id with no rows returns null
				// rather than an empty list, and callers must check for null.
				if(obs == null){
					obs = new ArrayList<NfObsDTO>();
				}
				// Columns are read by position in SELECT order, so reordering the query means
				// changing these reads.
				int index = 1;
				NfObsDTO ob = new NfObsDTO();
				ob.setId_nfobs(rs.getInt(index++)); // id_nfobs
				ob.setId_nf(rs.getInt(index++)); // id_nf
				ob.setCampo(rs.getString(index++)); // campo
				ob.setTexto(rs.getString(index++)); // texto
				obs.add(ob);
			}
			return obs;
		}
	}

}
