package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.generator.retorno.InfEventoDTO;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.GregorianCalendar;

/**
 * Events of a note (gestao.nfevento): correction letters (tipo_evento 110110) and cancellations
 * (110111).
 */
public class NfCCeDAO {

	Connection con;

	/**
	 * Each instance takes its own connection from ConnectionFactory in the constructor, and both
	 * methods below share that one connection.
	 */
	public NfCCeDAO() throws ClassNotFoundException, SQLException {
		this.con = ConnectionFactory.getConnection();
	}

	/**
	 * Next nSeqEvento of a correction letter for the note: 1 when it has none, else the highest
	 * stored plus one.
	 */
	public Integer getNextSequencia(int id_nf) throws SQLException {
		// COALESCE turns the NULL that MAX gives for a note with no 110110 rows into 0, so the
		// first correction letter gets 1. Cancellations (110111) never move this count. The number
		// is only read here: it is not reserved until insertNfEvento stores a row with it.
		try (PreparedStatement ps = con.prepareStatement("SELECT COALESCE(MAX(num_seq_evento),0)+1 FROM gestao.nfevento "
				+ "WHERE id_nf=? AND tipo_evento=110110")) {
			ps.setInt(1, id_nf);
			ResultSet rs = ps.executeQuery();
			// An aggregate without GROUP BY always yields exactly one row, so the result of next()
			// is not checked.
			rs.next();
			return rs.getInt(1);
		}
	}

	/**
	 * Stores an event the tax authority registered (its protocol, status and dhRegEvento from the
	 * answer, dh the event time sent) and returns its id_nfevento, for NfXmlDAO.insertNfXml.
	 */
	public int insertNfEvento(int id_nf, int tipo_evento, int num_seq_evento, String desc_correcao, InfEventoDTO ret,
			GregorianCalendar dh) throws SQLException {
		try (PreparedStatement ps = con.prepareStatement("INSERT INTO gestao.nfevento (id_nf, tipo_evento, num_seq_evento, "
				+ "desc_correcao, dt_reg_evento, num_protocolo, cod_status, descricao_status, dt_evento, hr_evento) "
				+ "VALUES (?, ?, ?, ?, CAST(? AS timestamp), ?, ?, ?, ?, ?) RETURNING id_nfevento")) {
			// The setter calls must follow the order of the column list above, because i advances
			// by one per column.
			int i = 1;
			ps.setInt(i++, id_nf);
			ps.setInt(i++, tipo_evento);
			ps.setInt(i++, num_seq_evento);
			ps.setString(i++, desc_correcao);
			// The offset of dhRegEvento is dropped: PostgreSQL ignores a zone given for a timestamp.
			ps.setString(i++, ret.getDhRegEvento());
			ps.setLong(i++, ret.getNProt());
			ps.setInt(i++, ret.getCStat());
			ps.setString(i++, ret.getXMotivo());
			// dt_evento and hr_evento take the date part and the time part of the same instant
			// from dh.
			ps.setDate(i++, new Date(dh.getTimeInMillis()));
			ps.setTime(i++, new Time(dh.getTimeInMillis()));
			// executeQuery is used rather than executeUpdate because RETURNING sends back a row
			// holding the new id_nfevento.
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1);
		}
	}
}
