/*
 * Reads every client row from gerente.clientes into ClienteDTO objects, ordered by id_cliente; the
 * connection is taken once in the constructor and reused by each retrieveAllCliente call.
 */
package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.ClienteDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe responsável por fazer leitura do banco de dados dos clientes
 * 
 * 
 */
public class ClienteDAO {

	Connection con;

	public ClienteDAO() throws ClassNotFoundException, SQLException {
		this.con = ConnectionFactory.getConnection();
	}

	public List<ClienteDTO> retrieveAllCliente() throws SQLException {

		List<ClienteDTO> clientes = new ArrayList<ClienteDTO>();

		// The list is created before the query, so an empty table yields an empty list rather than
		// null; try-with-resources closes the statement and with it its result set.
		try (PreparedStatement ps = con.prepareStatement("SELECT " + "id_cliente, "
				+ "cgcpf, " + "inscr, " + "nome, " + "razao " + "FROM "
				+ "gerente.clientes " + "ORDER BY " + " id_cliente")) {

			ResultSet rs = ps.executeQuery();

			while (rs.next()) {
				ClienteDTO cliente = new ClienteDTO();
				cliente.setId_cliente(rs.getInt("id_cliente"));
				cliente.setCgcpf(rs.getString("cgcpf"));
				// inscr, nome and razao must not be NULL, because trim on a null String throws
				// NullPointerException and aborts the whole read.
				cliente.setInscr(rs.getString("inscr").trim());
				cliente.setNome(rs.getString("nome").trim());
				cliente.setRazao(rs.getString("razao").trim());
				clientes.add(cliente);
			}
			return clientes;
		}
	}
}
