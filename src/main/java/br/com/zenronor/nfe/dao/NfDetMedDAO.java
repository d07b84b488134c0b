/*
 * Reads the rows of gestao.nfdetmed that belong to one id_nfdet into NfDetMedDTO objects, creating
 * the list on the first row so that an item with no rows yields null. try-with-resources closes
 * the PreparedStatement, which also closes its result set.
 */
package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.NfDetMedDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NfDetMedDAO {

	Connection con;

	public List<NfDetMedDTO> getByIdNfDet(int id_nfdet) throws ClassNotFoundException, SQLException {

		List<NfDetMedDTO> meds = null;

		// Obtendo conexao
		con = ConnectionFactory.getConnection();

		String query = "SELECT id_nfdetmed, id_nfdet, num_lote, qtd_prod_lote, dt_fabricacao, dt_validade, "
				+ "preco_max_cons FROM gestao.nfdetmed WHERE id_nfdet=?";

		// Preparando o SQL
		try (PreparedStatement ps = con.prepareStatement(query)) {
			ps.setInt(1, id_nfdet);

			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				if (meds == null)
					meds = new ArrayList<NfDetMedDTO>();

				NfDetMedDTO detmed = new NfDetMedDTO();
				// Columns are read by position, so index must follow the SELECT order exactly:
				// inserting a column into the query shifts every later read.
				int index = 1;
				detmed.setId_nfdetmed(rs.getInt(index++));
				detmed.setId_nfdet(rs.getInt(index++));
				detmed.setNum_lote(rs.getString(index++));
				detmed.setQtd_prod_lote(rs.getDouble(index++));
				detmed.setDt_fabricacao(rs.getDate(index++));
				detmed.setDt_validade(rs.getDate(index++));
				detmed.setPreco_max_cons(rs.getDouble(index++));

				meds.add(detmed);
			}

			return meds;
		}
	}
}
