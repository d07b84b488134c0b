/*
 * Loads the gestao.nfref rows for one id_nf and maps each of the fifteen selected columns, by
 * position, into an NfRefDTO. Each call takes a fresh connection from ConnectionFactory into the
 * con field, and try-with-resources closes the statement.
 */
package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.NfRefDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NfRefDAO {
	
	Connection con;

	public List<NfRefDTO> getNfRefByIdNf(int id_nf) throws ClassNotFoundException, SQLException {
		con = ConnectionFactory.getConnection();
		List<NfRefDTO> refs = null;
		String query = "SELECT id_nfref, id_nf, modelo_nf, chave_acesso_nfe, cod_uf_emitente, dt_emissao, cnpj_emitente, " +
				"serie, numero, origem, tipo_inscricao, cpf_emitente, ie_emitente, num_ordem_ecf, num_coo " +
				"FROM gestao.nfref WHERE id_nf=?";
		try (PreparedStatement ps = con.prepareStatement(query)) {
			ps.setInt(1, id_nf);
			ResultSet rs = ps.executeQuery();
			while(rs.next()){
				// The list is built lazily, so null comes back when the id matches no rows.
				if(refs == null){
					refs = new ArrayList<NfRefDTO>();
				}
				NfRefDTO ref = new NfRefDTO();
				// index walks the SELECT list from 1 to 15, so adding or moving a column in the
				// query shifts every read after it.
				int index = 1;
				ref.setId_nfref(rs.getInt(index++)); // id_nfref
				ref.setId_nf(rs.getInt(index++)); // id_nf
				ref.setModelo_nf(rs.getString(index++)); // modelo_nf
				ref.setChave_acesso_nfe(rs.getString(index++)); // chave_acesso_nfe
				// getInt turns SQL NULL into 0 and getDate turns it into null, so an absent
				// numeric field here cannot be told apart from a stored zero.
				ref.setCod_uf_emitente(rs.getInt(index++)); // cod_uf_emitente
				ref.setDt_emissao(rs.getDate(index++)); // dt_emissao
				ref.setCnpj_emitente(rs.getString(index++)); // cnpj_emitente
				ref.setSerie(rs.getString(index++)); // serie
				ref.setNumero(rs.getInt(index++)); // numero
				ref.setOrigem(rs.getString(index++)); // origem
				ref.setTipo_inscricao(rs.getInt(index++)); // tipo_inscricao
				ref.setCpf_emitente(rs.getString(index++)); // cpf_emitente
				ref.setIe_emitente(rs.getString(index++)); // ie_emitente
				ref.setNum_ordem_ecf(rs.getInt(index++)); // num_ordem_ecf
				ref.setNum_coo(rs.getInt(index++)); // num_coo
				refs.add(ref);
			}
			return refs;
		}
	}

}
