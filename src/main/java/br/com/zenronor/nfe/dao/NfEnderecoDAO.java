/*
 * Reads the gestao.nfendereco rows of an invoice. One overload also filters by tipo and returns
 * only the first matching row or null; the other returns every row of the invoice, or null when
 * there are none. Both append their WHERE clause to getDefaultQuery and map rows through
 * convertResultSet, so the column list and the positional mapping must change together.
 */
package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.NfEnderecoDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NfEnderecoDAO {

	Connection con;

	public NfEnderecoDTO getNfEnderecoByIdNf(int id_nf, String tipo) throws ClassNotFoundException, SQLException {

		// Obtendo conexao
		con = ConnectionFactory.getConnection();

		String query = getDefaultQuery() + "WHERE id_nf=? AND tipo=?";

		// Preparando o SQL
		try (PreparedStatement ps = con.prepareStatement(query)) {
			ps.setInt(1, id_nf);
			ps.setString(2, tipo);

			ResultSet rs = ps.executeQuery();

			// The query has no ORDER BY, so when several rows share id_nf and tipo, the database
			// decides which one comes first.
			if (rs.next()) {
				return convertResultSet(rs);
			}

			return null;
		}
	}

	public List<NfEnderecoDTO> getNfEnderecoByIdNf(int id_nf) throws ClassNotFoundException, SQLException {

		// Obtendo conexao
		con = ConnectionFactory.getConnection();

		List<NfEnderecoDTO> ends = null;

		String query = getDefaultQuery() + "WHERE id_nf=?";

		// Preparando o SQL
		try (PreparedStatement ps = con.prepareStatement(query)) {
			ps.setInt(1, id_nf);

			ResultSet rs = ps.executeQuery();

			while (rs.next()) {
				if (ends == null)
					ends = new ArrayList<NfEnderecoDTO>();

				ends.add(convertResultSet(rs));
			}

			return ends;
		}
	}

	private NfEnderecoDTO convertResultSet(ResultSet rs) throws SQLException {

		// Positions follow getDefaultQuery, from 1 for id_nfendereco to 17 for cpf. cep is read as
		// int and telefone as long, and NULL numeric columns arrive as 0.
		int index = 1;
		NfEnderecoDTO end = new NfEnderecoDTO();
		end.setId_nfendereco(rs.getInt(index++));
		end.setId_nf(rs.getInt(index++));
		end.setTipo(rs.getString(index++));
		end.setCnpj(rs.getString(index++));
		end.setLogradouro(rs.getString(index++));
		end.setNumero(rs.getString(index++));
		end.setComplemento(rs.getString(index++));
		end.setBairro(rs.getString(index++));
		end.setCod_municipio(rs.getInt(index++));
		end.setNome_municipio(rs.getString(index++));
		end.setUf(rs.getString(index++));
		end.setCep(rs.getInt(index++));
		end.setCod_pais(rs.getInt(index++));
		end.setNome_pais(rs.getString(index++));
		end.setTelefone(rs.getLong(index++));
		end.setTipo_inscricao(rs.getInt(index++));
		end.setCpf(rs.getString(index++));

		return end;
	}

	private String getDefaultQuery() {

		// The trailing space lets callers append their WHERE clause directly.
		return "SELECT id_nfendereco, id_nf, tipo, cnpj, logradouro, numero, complemento, bairro, "
				+ "cod_municipio, nome_municipio, uf, cep, cod_pais, nome_pais, telefone, tipo_inscricao, cpf "
				+ "FROM gestao.nfendereco ";
	}
}
