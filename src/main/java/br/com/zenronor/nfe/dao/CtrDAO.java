/*
 * Loads the ctr rows of one note, chosen by company and note id and ordered by numero, into CtrDTO
 * objects; the table's schema is read from NfeMain.SCHEMA on each call.
 */
package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.CtrDTO;
import br.com.zenronor.nfe.view.NfeMain;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CtrDAO {

	Connection con;

	public List<CtrDTO> getCtrById_nf(int id_empresa, int id_nf) throws SQLException,
			ClassNotFoundException {

		this.con = ConnectionFactory.getConnection();

		// The schema name is concatenated into the SQL text because identifiers cannot be bound as
		// parameters; only the two ids are bound.
		String schema = NfeMain.SCHEMA;

		// Stays null unless a row is read, so callers get null, not an empty list, when the note
		// has no ctr rows.
		List<CtrDTO> ctrs = null;

		String query = new StringBuilder("SELECT " + "id_ctr, "
				+ "id_empresa, " + "id_nf, " + "prefixo, " + "numero, "
				+ "vecto, " + "valor ").append("  FROM ").append(schema)
				.append(".ctr ")

				.append(" WHERE id_empresa = ? ")
				.append("   AND id_nf      = ? ")
				.append(" ORDER BY numero").toString();

		try (PreparedStatement ps = con.prepareStatement(query)) {
			ps.setInt(1, id_empresa);
			ps.setInt(2, id_nf);

			ResultSet rs = ps.executeQuery();

			while (rs.next()) {
				if (ctrs == null) {
					ctrs = new ArrayList<CtrDTO>();
				}

				CtrDTO ctr = new CtrDTO();

				ctr.setId_ctr(rs.getInt("id_ctr"));
				ctr.setId_empresa(rs.getInt("id_empresa"));
				ctr.setId_nf(rs.getInt("id_nf"));
				ctr.setPrefixo(rs.getString("prefixo"));
				ctr.setNumero(rs.getString("numero"));
				// The vecto column fills the due date, and getDouble yields 0.0 for a NULL valor.
				ctr.setDt_vencto(rs.getDate("vecto"));
				ctr.setVl_ctr(rs.getDouble("valor"));
				ctrs.add(ctr);
			}
			return ctrs;
		}
	}
}
