package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.AutorizadoXmlDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AutorizadoXmlDAO {

	Connection con = null;
	PreparedStatement st = null;
	ResultSet rs = null;

	/**
	 * Returns null, not an empty list, when no row matches, so callers must check for null before
	 * iterating. At most 10 rows come back, ordered by id_autorizadoxml.
	 */
	public List<AutorizadoXmlDTO> getAutorizadoXmlByID(String tabelaOrigem, Integer idOrigem) throws SQLException,
			ClassNotFoundException {

		// Each call overwrites the connection, statement and result set fields, so one instance
		// must not be shared across concurrent calls. The statement, and with it the result set, is
		// closed before the call returns; the connection is the shared one and stays open.
		this.con = ConnectionFactory.getConnection();

		List<AutorizadoXmlDTO> autorizados = null;
		AutorizadoXmlDTO aut = null;

		String query = "SELECT id_autorizadoxml, tab_origem, id_origem, tipo, cnpj_cpf "
				+ "FROM gestao.autorizadoxml " + "WHERE tab_origem = ? "
				+ "  AND id_origem = ? "
				+ "ORDER BY id_autorizadoxml "
				+ "LIMIT 10;";
		
		this.st = con.prepareStatement(query);
		try {
			this.st.setString(1, tabelaOrigem);
			this.st.setInt(2, idOrigem);

			this.rs = st.executeQuery();

			while (rs.next()) {
				if (autorizados == null) {
					autorizados = new ArrayList<AutorizadoXmlDTO>();
				}

				aut = new AutorizadoXmlDTO();
				aut.setIdAutorizadoXML(rs.getInt("id_autorizadoxml"));
				aut.setTabOrigem(rs.getString("tab_origem"));
				aut.setIdOrigem(rs.getInt("id_origem"));
				aut.setTipo(rs.getInt("tipo"));
				aut.setCnpjCPF(rs.getString("cnpj_cpf"));
				autorizados.add(aut);
			}

			return autorizados;
		} finally {
			this.st.close();
		}
	}
}
