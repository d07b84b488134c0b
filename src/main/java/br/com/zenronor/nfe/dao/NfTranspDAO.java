/*
 * Fetches the gestao.nftransp rows for one id_nf and maps the six selected columns, in SELECT
 * order, into NfTranspDTO objects. The connection comes from ConnectionFactory on each call and is
 * stored in the private con field.
 */
package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.NfTranspDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NfTranspDAO {
	
	private Connection con;

	public List<NfTranspDTO> getTranspByIdNf(int id_nf) throws ClassNotFoundException, SQLException {
		con = ConnectionFactory.getConnection();
		List<NfTranspDTO> trans = null;
		String query = "SELECT id_nftransp, id_nf, tipo, placa_veiculo, uf_veiculo, rntc_veiculo " +
				"FROM gestao.nftransp WHERE id_nf=?";
		try (PreparedStatement ps = con.prepareStatement(query)) {
			ps.setInt(1, id_nf);
			ResultSet rs = ps.executeQuery();
			while(rs.next()){
				// Because the list is created lazily, an id_nf with no transport rows yields null,
				// not an empty list.
				if(trans == null){
					trans = new ArrayList<NfTranspDTO>();
				}
				// Restarting index at 1 for every row keeps the reads aligned with column
				// positions 1 to 6.
				int index = 1;
				NfTranspDTO tra = new NfTranspDTO();
				tra.setId_nftransp(rs.getInt(index++));// id_nftransp
				tra.setId_nf(rs.getInt(index++)); // id_nf
				tra.setTipo(rs.getString(index++)); // tipo
				tra.setPlaca_veiculo(rs.getString(index++)); // placa_veiculo
				tra.setUf_veiculo(rs.getString(index++)); // uf_veiculo
				tra.setRntc_veiculo(rs.getString(index++)); // rntc_veiculo
				trans.add(tra);
			}
			return trans;
		}
	}

}
