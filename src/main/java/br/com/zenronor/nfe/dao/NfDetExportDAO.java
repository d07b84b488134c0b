package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.NfDetExportDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the export rows linked to one invoice item from gestao.nfdetexport.
 */
public class NfDetExportDAO {
	Connection con = null;
	PreparedStatement st = null;
	ResultSet rs = null;

	/**
	 * Returns null, not an empty list, when no rows match. Connection, statement and result set
	 * are kept in fields and replaced on each call; the statement, and with it the result set, is
	 * closed before the call returns, the shared connection stays open.
	 */
	public List<NfDetExportDTO> getNfDetExportByIdNfDet(int id_nfdet) throws SQLException, ClassNotFoundException {

		con = ConnectionFactory.getConnection();

		NfDetExportDTO nfDetExport = null;
		List<NfDetExportDTO> list = null;

		String sql = "SELECT id_nfdetexport, id_nfdet, ndraw, nre, chave_nfe, qtd_export"
				+ "  FROM gestao.nfdetexport WHERE id_nfdet = ?";
		st = con.prepareStatement(sql);
		try {
			st.setInt(1, id_nfdet);

			rs = st.executeQuery();
			while (rs.next()) {
				if (list == null) {
					list = new ArrayList<NfDetExportDTO>();
				}
				nfDetExport = new NfDetExportDTO();
				nfDetExport.setId_nfdetexport(rs.getInt("id_nfdetexport"));
				nfDetExport.setId_nfdet(rs.getInt("id_nfdet"));
				nfDetExport.setNdraw(rs.getString("ndraw"));
				nfDetExport.setNre(rs.getString("nre"));
				nfDetExport.setChave_nfe(rs.getString("chave_nfe"));
				nfDetExport.setQtd_export(rs.getDouble("qtd_export"));

				list.add(nfDetExport);
			}
			return list;
		} finally {
			st.close();
		}
	}
}
