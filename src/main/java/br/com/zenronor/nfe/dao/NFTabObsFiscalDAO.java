/*
 * Looks up one entry of gestao.tabobsfiscal by company, type and code and maps it to an
 * NFTabObsfiscalDTO, using a connection taken once in the constructor.
 */
package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.NFTabObsfiscalDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Classe responsável por gerir a tabela das observações fiscais de nota fiscal
 * 
 * 
 */

public class NFTabObsFiscalDAO {

	Connection con;

	public NFTabObsFiscalDAO() throws ClassNotFoundException, SQLException {
		this.con = ConnectionFactory.getConnection();
	}

	public NFTabObsfiscalDTO getNFTabObsFiscalByCodigo(int id_empresa, String tipo,
			int codigo) throws SQLException {

		NFTabObsfiscalDTO tabobsfiscal = null;

		String query = "SELECT "
				+ "id_tabobsfiscal, "
				+ "id_empresa, "
				+ "tipo, "
				+ "codigo, "
				+ "apelido, "
				+ "interesse,"
				+ "descricao, "
				+ "descr_resumida FROM gestao.tabobsfiscal WHERE id_empresa = ? AND codigo = ? AND tipo= ?";

		try (PreparedStatement ps = con.prepareStatement(query)) {
			// Binding follows the placeholder order in the WHERE clause, id_empresa then codigo
			// then tipo, not the parameter order of the method.
			ps.setInt(1, id_empresa);
			ps.setInt(2, codigo);
			ps.setString(3, tipo);

			ResultSet rs = ps.executeQuery();

			// Only the first matching row is read; with no ORDER BY, which of several matches
			// comes first is up to the database.
			if (rs.next()) {
				tabobsfiscal = new NFTabObsfiscalDTO();
				tabobsfiscal.setId_tabobsfiscal(rs.getInt(1));
				tabobsfiscal.setId_empresa(rs.getInt(2));
				tabobsfiscal.setTipo(rs.getString(3));
				tabobsfiscal.setCodigo(rs.getInt(4));
				tabobsfiscal.setApelido(rs.getString(5));
				tabobsfiscal.setInteresse(rs.getString(6));
				tabobsfiscal.setDescricao(rs.getString(7));
				tabobsfiscal.setDescr_resumida(rs.getString(8));
			}

			// Null when nothing matches, which callers such as NFObsFiscalDAO must allow for.
			return tabobsfiscal;
		}
	}
}
