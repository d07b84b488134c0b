/*
 * Persists and lists gestao.nfeinut rows. A single connection is opened when the object is built
 * and is shared by both methods, so an instance's reads and inserts run under that one
 * connection's transaction state. retrieveAll filters by id_empresa, tp_amb and calendar year;
 * insertNfeInut reserves an id from a sequence, inserts with it and returns it.
 */
package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.NfeInutDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class NfeInutDAO {
	
	/**
	 * This is created while the instance is constructed, which is why the constructor must declare
	 * ClassNotFoundException and SQLException.
	 */
	Connection con = ConnectionFactory.getConnection();
	
	public NfeInutDAO() throws ClassNotFoundException, SQLException{
		
	}

	public List<NfeInutDTO> retrieveAll(int id_empresa, int tp_amb, int ano) throws SQLException {
		List<NfeInutDTO> inuts = null;
		try (PreparedStatement ps = con.prepareStatement("SELECT id_nfeinut, id_empresa, chave_acesso, tp_amb, modelo, serie, num_inicial, " +
                "num_final, justificativa, cod_status, desc_status, data, hora, num_protocolo " +
                "FROM gestao.nfeinut WHERE id_empresa = ? AND tp_amb = ? AND data BETWEEN ? AND ? ORDER BY id_nfeinut DESC;")) {
			// GregorianCalendar months are zero-based, so 0 and 11 give January 1 and December 31
			// of ano. BETWEEN is inclusive, so every day of that year matches.
			GregorianCalendar ini = new GregorianCalendar(ano, 0, 1);
			GregorianCalendar fim = new GregorianCalendar(ano, 11, 31);
			ps.setInt(1, id_empresa); // id_empresa
			ps.setInt(2, tp_amb); // tp_amb
			ps.setDate(3, new java.sql.Date(ini.getTimeInMillis())); // ini
			ps.setDate(4, new java.sql.Date(fim.getTimeInMillis())); // fim
			ResultSet rs = ps.executeQuery();
			while(rs.next()){
				// Null is returned when no row matches; otherwise rows arrive with the highest
				// id_nfeinut first.
				if(inuts == null){
					inuts = new ArrayList<NfeInutDTO>();
				}
				NfeInutDTO inut = new NfeInutDTO();
				int i = 1;
				inut.setId_nfeinut(rs.getInt(i++)); // id_nfeinut
				inut.setId_empresa(rs.getInt(i++)); // id_empresa
				inut.setChave_acesso(rs.getString(i++)); // chave_acesso
				// tp_amb is read here as a byte and written with setInt on insert.
				inut.setTp_amb(rs.getByte(i++)); // tp_amb
				inut.setModelo(rs.getString(i++)); // modelo
				inut.setSerie(rs.getString(i++)); // serie
				inut.setNum_inicial(rs.getLong(i++)); // num_inicial
				inut.setNum_final(rs.getLong(i++)); // num_final
				inut.setJustificativa(rs.getString(i++)); // justificativa
				inut.setCod_status(rs.getInt(i++)); // cod_status
				inut.setDesc_status(rs.getString(i++)); // desc_status
				inut.setData(rs.getDate(i++)); // data
				inut.setHora(rs.getTime(i++)); // hora
				inut.setNum_protocolo(rs.getLong(i++)); // num_protocolo
				inuts.add(inut);
			}
			return inuts;
		}
	}

	public int insertNfeInut(NfeInutDTO inut) throws SQLException {
		try (Statement st = con.createStatement()) {
			// NEXTVAL is a PostgreSQL sequence call. Taking the id before the insert lets the
			// method return the new key without reading it back afterwards.
			ResultSet rs = st.executeQuery("SELECT NEXTVAL('gestao.nfeinut_id_nfeinut_seq')");
			// The next() inside this print moves the cursor onto the single sequence row, and
			// getInt(1) below depends on it.
			System.out.println(rs.next());
			int id_nfeinut = rs.getInt(1);
			try (PreparedStatement ps = con.prepareStatement("INSERT INTO gestao.nfeinut(id_nfeinut, id_empresa, chave_acesso, tp_amb, modelo, serie, num_inicial, " +
	                "num_final, justificativa, cod_status, desc_status, data, hora, num_protocolo" +
	                ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
				// Parameters must follow the column list order, with the reserved id in first
				// place.
				int i = 1;
				ps.setInt(i++, id_nfeinut); // id_nfeinut
				ps.setInt(i++, inut.getId_empresa());
				ps.setString(i++, inut.getChave_acesso());
				ps.setInt(i++, inut.getTp_amb());
				ps.setString(i++, inut.getModelo());
				ps.setString(i++, inut.getSerie());
				ps.setLong(i++, inut.getNum_inicial());
				ps.setLong(i++, inut.getNum_final());
				ps.setString(i++, inut.getJustificativa());
				ps.setInt(i++, inut.getCod_status());
				ps.setString(i++, inut.getDesc_status());
				ps.setDate(i++, inut.getData());
				ps.setTime(i++, inut.getHora());
				ps.setLong(i++, inut.getNum_protocolo());
				ps.execute();
				// A failing insert throws SQLException before this return, so a returned id means
				// the statement ran.
				return id_nfeinut;
			}
		}
	}

}
