/*
 * Fetches one company row from gestao.empresa by id and copies its columns into an EmpresaDTO,
 * using a connection taken once in the constructor. A missing id is reported as an SQLException
 * rather than as an empty result. The main method runs the lookup for id 1 and prints a few fields
 * as a manual check.
 */
package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.EmpresaDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class EmpresaDAO {

	Connection con;

	public EmpresaDAO() throws ClassNotFoundException, SQLException {
		this.con = ConnectionFactory.getConnection();
	}

	public EmpresaDTO getEmpresaById(int id_empresa) throws SQLException {

		EmpresaDTO emp = new EmpresaDTO();

		// Every column in this select list is read by name below, so adding a field means changing
		// both the list and the setter calls.
		String query = "SELECT "
				+ "id_empresa, "
				+ "nome, "
				+ "razao_social, "
				+ "endereco, "
				+ "numero, "
				+ "bairro, "
				+ "id_municipio, "
				+ "estado, "
				+ "cnpj, "
				+ "inscr_estadual, "
				+ "inscr_municipal, "
				+ "telefone, "
				+ "fax, "
				+ "email, "
				+ "nome_contato, "
				+ "dt_bloq_estoque, "
				+ "taxa_juros, "
				+ "fc_juros, "
				+ "serie_nf, "
				+ "numero_nf, "
				+ "arq_mod_nf, "
				+ "serie_gta, "
				+ "id_portador_padrao, "
				+ "integrado_siscon, "
				+ "gs1_prefixo_empresa, "
				+ "gs1_unidade_fabril,  "
				+ "gs1_sequencial_sscc, "
				+ "id_matriz "
				+ "FROM gestao.empresa WHERE id_empresa=?";

		try (PreparedStatement ps = this.con.prepareStatement(query)) {
			ps.setInt(1, id_empresa);

			ResultSet rs = ps.executeQuery();

			// Only the first row is read; any further rows for the same id would be ignored.
			if (rs.next()) {
				emp.setId_empresa(rs.getInt("id_empresa"));
				emp.setNome(rs.getString("nome"));
				emp.setRazao_social(rs.getString("razao_social"));
				emp.setEndereco(rs.getString("endereco"));
				// numero is read as an int, so a NULL street number becomes 0 through getInt.
				emp.setNumero(rs.getInt("numero"));
				emp.setBairro(rs.getString("bairro"));
				emp.setId_municipio(rs.getInt("id_municipio"));
				emp.setEstado(rs.getString("estado"));
				emp.setCnpj(rs.getString("cnpj"));
				emp.setInscr_estadual(rs.getString("inscr_estadual"));
				emp.setInscr_municipal(rs.getString("inscr_municipal"));
				emp.setTelefone(rs.getString("telefone"));
				emp.setFax(rs.getString("fax"));
				emp.setEmail(rs.getString("email"));
				emp.setNome_contato(rs.getString("nome_contato"));
				emp.setDt_bloq_estoque(rs.getDate("dt_bloq_estoque"));
				emp.setTaxa_juros(rs.getDouble("taxa_juros"));
				// fc_juros and integrado_siscon are reduced to their first character; a NULL value
				// throws NullPointerException and an empty string throws
				// StringIndexOutOfBoundsException.
				emp.setFc_juros(rs.getString("fc_juros").charAt(0));
				emp.setSerie_nf(rs.getString("serie_nf"));
				emp.setNumero_nf(rs.getInt("numero_nf"));
				emp.setArq_mod_nf(rs.getString("arq_mod_nf"));
				emp.setSerie_gta(rs.getString("serie_gta"));
				emp.setId_portador_padrao(rs.getInt("id_portador_padrao"));
				emp.setIntegrado_siscon(rs.getString("integrado_siscon").charAt(0));
				emp.setGs1_prefixo_empresa(rs.getString("gs1_prefixo_empresa"));
				emp.setGs1_unidade_fabril(rs.getInt("gs1_unidade_fabril"));
				emp.setGs1_sequencial_sscc(rs.getInt("gs1_sequencial_sscc"));
				emp.setId_matriz(rs.getInt("id_matriz"));
			} else {
				// The DTO created above is dropped here, so callers never receive a blank
				// EmpresaDTO for an unknown id.
				throw new SQLException("Empresa " + id_empresa + " não encontrada!");
			}

			return emp;
		}
	}

	public static void main(String[] args) throws ClassNotFoundException, SQLException {
		EmpresaDAO dao = new EmpresaDAO();
		EmpresaDTO emp = dao.getEmpresaById(1);

		System.out.println(emp.getNome());
		System.out.println(emp.getFc_juros());
		System.out.println(emp.getIntegrado_siscon());
		System.out.println(emp.getCnpj());
		System.out.println(emp.getCnpjPlain());
		// The pattern dd/MM/yyyy prints a two-digit day and month and a four-digit year, separated
		// by slashes.
		DateFormat formate = new SimpleDateFormat("dd/MM/yyyy");
		System.out.println(formate.format(emp.getDt_bloq_estoque()));
	}
}
