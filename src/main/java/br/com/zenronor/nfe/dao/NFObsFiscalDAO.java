/*
 * Loads the fiscal observations of one note from gestao.obsfiscal and, for each one, attaches its
 * matching entry from the observation table through NFTabObsFiscalDAO. Every row read triggers a
 * second query, keyed by that row's company, type and code, run while the outer result set is
 * still open.
 */
package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.NfObsFiscalDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe responsável das observações fiscais da nota
 * 
 * 
 */
public class NFObsFiscalDAO {

	Connection con;
	private NFTabObsFiscalDAO tabObsDAO;

	public NFObsFiscalDAO() throws ClassNotFoundException, SQLException {
		this.con = ConnectionFactory.getConnection();
	}

	public List<NfObsFiscalDTO> getNFObsFiscalById_nf(int id_nf) throws ClassNotFoundException,
			SQLException {

		List<NfObsFiscalDTO> obsfiscals = null;

		// A new lookup DAO, and with it a new ConnectionFactory call, is created on every
		// invocation; it gets the same shared connection.
		tabObsDAO = new NFTabObsFiscalDAO();

		String query = "SELECT "
				+ "id_obsfiscal, "
				+ "id_entrada, "
				+ "id_nf, "
				+ "id_entsiscon, "
				+ "id_saisiscon,"
				+ "id_empresa, "
				+ "tipo, "
				+ "codigo, "
				+ "descr_compl, "
				+ "id_pedido FROM gestao.obsfiscal WHERE id_nf = ?";

		// Columns are read by position, so positions 1 to 10 must stay in the order of the select
		// list above.
		try (PreparedStatement ps = con.prepareStatement(query)) {
			ps.setInt(1, id_nf);

			ResultSet rs = ps.executeQuery();

			while (rs.next()) {
				// The list is built lazily, so a note with no observations returns null rather
				// than an empty list.
				if (obsfiscals == null) {
					obsfiscals = new ArrayList<NfObsFiscalDTO>();
				}

				NfObsFiscalDTO obsfiscal = new NfObsFiscalDTO();
				obsfiscal.setId_obsfiscal(rs.getInt(1));
				obsfiscal.setId_entrada(rs.getInt(2));
				obsfiscal.setId_nf(rs.getInt(3));
				obsfiscal.setId_entsiscon(rs.getString(4));
				obsfiscal.setId_saisiscon(rs.getString(5));
				obsfiscal.setId_empresa(rs.getInt(6));
				obsfiscal.setTipo(rs.getString(7));
				obsfiscal.setCodigo(rs.getInt(8));
				obsfiscal.setDescr_compl(rs.getString(9));
				obsfiscal.setId_pedido(rs.getInt(10));

				// Positions 6, 7 and 8 are id_empresa, tipo and codigo; when no table entry
				// matches, the lookup returns null and tabobsfiscal stays null.
				obsfiscal.setTabobsfiscal(tabObsDAO.getNFTabObsFiscalByCodigo(rs.getInt(6),
						rs.getString(7), rs.getInt(8)));
				obsfiscals.add(obsfiscal);
			}

			return obsfiscals;
		}
	}
}
