/*
 * Reads the gestao.nfvol rows for one id_nf into NfVolDTO objects, one per row, with fourteen
 * columns read by position. A connection is obtained from ConnectionFactory on each call, and the
 * returned list is null when nothing matches.
 */
package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.NfVolDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NfVolDAO {

	private Connection con;

	public List<NfVolDTO> getNfVolByIdNf(int id_nf) throws ClassNotFoundException, SQLException {
		con = ConnectionFactory.getConnection();
		List<NfVolDTO> vols = null;
		String query = "SELECT id_nfvol, id_nf, num_item, qtdade, especie, marca, numeracao, peso_liquido, " +
				"peso_bruto, lacre1, lacre2, lacre3, lacre4, lacre5 " +
				"FROM gestao.nfvol WHERE id_nf=?";
		try (PreparedStatement ps = con.prepareStatement(query)) {
			ps.setInt(1, id_nf);
			ResultSet rs = ps.executeQuery();
			while(rs.next()){
				if(vols == null){
					vols = new ArrayList<NfVolDTO>();
				}
				// Positions run from 1 to 14 in SELECT order: the two weights are columns 8 and 9,
				// and lacre1 to lacre5 are columns 10 to 14.
				int index = 1;
				NfVolDTO vol = new NfVolDTO();
				vol.setId_nfvol(rs.getInt(index++)); // id_nfvol
				vol.setId_nf(rs.getInt(index++)); // id_nf
				vol.setNum_item(rs.getInt(index++)); // num_item
				vol.setQtdade(rs.getInt(index++)); // qtdade
				vol.setEspecie(rs.getString(index++)); // especie
				vol.setMarca(rs.getString(index++)); // marca
				vol.setNumeracao(rs.getString(index++)); // numeracao
				// getDouble maps a NULL weight to 0.0, just as getInt maps a NULL num_item or
				// qtdade to 0.
				vol.setPeso_liquido(rs.getDouble(index++)); // peso_liquido
				vol.setPeso_bruto(rs.getDouble(index++)); // peso_bruto
				vol.setLacre1(rs.getString(index++)); // lacre1
				vol.setLacre2(rs.getString(index++)); // lacre2
				vol.setLacre3(rs.getString(index++)); // lacre3
				vol.setLacre4(rs.getString(index++)); // lacre4
				vol.setLacre5(rs.getString(index++)); // lacre5
				vols.add(vol);
			}
			return vols;
		}
	}

}
