/*
 * Reads and updates rows of gestao.nf over JDBC and turns each selected row into an NfDTO. Every
 * public method first takes a connection from ConnectionFactory into the field con, then runs its
 * SQL through the shared statement fields. All row lookups share one column list, getDefaultQuery,
 * and one mapper, convertResultSet. When auxiliares is true, each lookup first builds a fresh set
 * of child DAOs. The mapper then uses them to attach related rows to every NfDTO, so
 * setAuxiliares(true) has to be called before the lookup whose results need them.
 */
package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.NfDTO;
import br.com.zenronor.nfe.dto.NfTranspDTO;
import br.com.zenronor.nfe.view.NfeMain;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.log4j.Logger;

public class NfDAO {

	/**
	 * Holds the connection from the most recent call; every public method overwrites it, and
	 * quoteIdentifier reads it, so it must already be set when that helper runs.
	 */
	private Connection con;
	/**
	 * Defaults to false, which maps only the gestao.nf columns; when true, the get methods create
	 * the child DAOs below and convertResultSet queries them for every row.
	 */
	private boolean auxiliares = false;
	/**
	 * These child DAOs stay null until a get method runs with auxiliares true; convertResultSet
	 * uses them only in that case. ctrDAO is also left null when NfeMain.SCHEMA equals "autocom",
	 * and the mapper skips it under the same test.
	 */
	private NfRefDAO       nfRefDAO = null;
	private NfDetDAO       nfDetDAO = null;
	private NfEnderecoDAO  nfEnderecoDAO = null;
	private NfTranspDAO    nfTranspDAO = null;
	private NfVolDAO       nfVolDAO = null;
	private NfObsDAO       nfObsDAO = null;
	private CtrDAO         ctrDAO = null;
	private AutorizadoXmlDAO autDAO = null;
	
	/**
	 * Scratch value for the trimmed transport type while convertResultSet sorts transport rows.
	 */
	private String tipo;
	/**
	 * Reassigned and closed by most methods, so one instance runs one statement at a time.
	 */
	private PreparedStatement ps;
	/**
	 * Prepared only on the first updateNF call, on the connection current then, and reused by
	 * later calls instead of being prepared again.
	 */
	private PreparedStatement psUpdate;
	/**
	 * Writes the inicio and fim bounds of getNfByStatus as year-month-day text, which the query
	 * embeds in single quotes.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	public static Logger logger = Logger.getLogger(NfDAO.class);
	
	/**
	 * Column names meant for the campo argument of getHoraNFe; each one is also read in
	 * getDefaultQuery.
	 */
	public static final String HR_EMISSAO = "hr_emissao";
	public static final String HR_SAIDA = "hr_saida";
	public static final String HR_CONTINGENCIA = "hr_contingencia";
	
	/**
	 * Writes the five dpec columns of the row whose id_nf matches; when no row has that id,
	 * nothing changes and no error is raised.
	 */
	public void updateDpec(int id_nf,int cod_status_dpec,String desc_status_dpec,Long num_registro_dpec,
			Date dt_registro_dpec,Time hr_registro_dpec) throws ClassNotFoundException, SQLException{
		con = ConnectionFactory.getConnection();
		String query = "UPDATE gestao.nf SET "
				 + "cod_status_dpec=?, "
				 + "desc_status_dpec=?, "
			 	 + "num_registro_dpec=?, "
			 	 + "dt_registro_dpec=?, "
			 	 + "hr_registro_dpec=? WHERE id_nf=?";
		ps = con.prepareStatement(query);
		try {
			ps.setInt(1,cod_status_dpec );
			ps.setString(2,desc_status_dpec);
			// The last three values are objects so that null can be told apart; a null is stored
			// as SQL NULL, while the code and description are always bound as given.
			if(num_registro_dpec==null){ps.setNull(3, Types.NULL);}else{ps.setLong(3,num_registro_dpec );}
			if(dt_registro_dpec==null){ps.setNull(4,Types.NULL);}else{ps.setDate(4,dt_registro_dpec);}
			if(hr_registro_dpec==null){ps.setNull(5,Types.NULL);}else{ps.setTime(5,hr_registro_dpec);}
			ps.setInt(6,id_nf);
			ps.execute();
		} finally {
			ps.close();
		}
	}
	/**
	 * Marks the row as sent by storing 1 in email_enviado; the update count is not checked, so an
	 * unknown id_nf passes silently.
	 */
	public void updateEmail_enviado(int id_nf) throws ClassNotFoundException, SQLException{
		con = ConnectionFactory.getConnection();
		String query = "UPDATE gestao.nf SET "
			 + "email_enviado=? where id_nf=?";
		ps = con.prepareStatement(query);
		try {
			ps.setInt(1,1);
			ps.setInt(2, id_nf);
			ps.execute();
		} finally {
			ps.close();
		}
	}
	/**
	 * Each call consumes one value of the sequence and returns that value plus one, so a nextval
	 * of 41 yields 42; id_empresa plays no part. Closing the Statement in try-with-resources also
	 * closes its ResultSet.
	 */
	public long getNextLoteNfe(int id_empresa) throws ClassNotFoundException, SQLException{
		long seq_atual =0l;
		con = ConnectionFactory.getConnection();
		try (Statement stm = con.createStatement()) {
			// nextval always yields one row, so the single next() call is not tested. The
			// ::integer cast happens in SQL before getLong reads the value.
			ResultSet rs  = stm.executeQuery("select nextval('gestao.nf_lote_nfe_seq')::integer;");
			rs.next();
			seq_atual = rs.getLong(1);
			return ++seq_atual;
		}
	}
	
	/**
	 * Returns false as soon as any matching row has a status other than "V" and true otherwise;
	 * ids with no row in gestao.nf are never examined, so they cannot make the result false.
	 */
	public boolean isAllValidated(List<NfDTO> nfList) throws SQLException, ClassNotFoundException{
		boolean isAllValidated = true;
		// The list must be non-empty, because get(0) throws on an empty list. Ids are joined with
		// ", ", so ids 7, 9 and 12 become "7, 9, 12" inside the IN clause.
		String query = Integer.toString(nfList.get(0).getId_nf());
		if(nfList.size() > 1){
			for(int i=1; i<nfList.size(); i++){
				query = query +", "+nfList.get(i).getId_nf();
			}
		}
		query = "SELECT status FROM gestao.nf WHERE id_nf in("+query+")";
		con = ConnectionFactory.getConnection();
		try (Statement stm = con.createStatement()) {
			ResultSet rs = stm.executeQuery(query);
		
			while(rs.next()){
				// A NULL status makes getString return null, and calling equals on it throws
				// NullPointerException.
				if(!rs.getString("status").equals("V")){
					isAllValidated = false;
				}
			}
			return isAllValidated;
		}
		
	}

	/**
	 * Overwrites the protocol, key and cancellation columns of the row found by id_empresa, serie,
	 * numero and modelo rather than by id_nf. It returns the update count, so 0 means that no row
	 * matched.
	 */
	public int updateNF(NfDTO nfDTO) throws ClassNotFoundException, SQLException{
	    NfeMain.logger.info("Inícipio do update Nfe " + nfDTO.getNumero());
		con = ConnectionFactory.getConnection();
				  // The placeholders are bound by the counter v below in the same order as these
				  // SET and WHERE columns. A column added here has to be bound at the same
				  // position, or every value after it shifts by one.
				  String query = "UPDATE gestao.nf "
		   				   	  +"   SET status                    = ?, "
		   				      +"       codigo_chave_nfe           = ?, "
		   				      +"       chave_acesso_nfe           = ?, "
		   				      +"       digest_value               = ?, "
		   				      +"       lote_nfe                   = ?, "
		   				      +"       num_recibo_lote            = ?, "
		   				      +"       num_protocolo              = ?, "
		   				      +"       dt_protocolo               = ?, "
		   				      +"       hr_protocolo               = ?, "
		   				      +"       cod_status_nfe             = ?, "
		   				      +"       desc_status_nfe            = ?, "
		   				      +"       num_protocolo_canc_nfe     = ?, "
		   				      +"       dt_protocolo_canc_nfe      = ?, "
		   				      +"       hr_protocolo_canc_nfe      = ?, "
		   				      +"       cod_status_canc_nfe        = ?, "
		   				      +"       desc_status_canc_nfe       = ?, "
		   				      +"		motivo_cancelamento  	   = ?,  "
		   				      +"		versao_layout          	   = ?   "
		   				      
		   				      +"WHERE id_empresa                   = ? AND "
		   				      +"serie                              = ? AND "
		   				      +"numero                             = ? AND "
		   				      +"modelo                             = ? ";
		  // The query text is rebuilt on every call, but only the first call prepares it; any
		  // change to the SQL therefore applies only to a fresh NfDAO.
		  if (psUpdate == null)
		    psUpdate = con.prepareStatement(query);
		  
		  int v=1;
		  psUpdate.setString(v++,nfDTO.getStatus());
		  psUpdate.setInt(v++,nfDTO.getCodigo_chave_nfe());
		  psUpdate.setString(v++,nfDTO.getChave_acesso_nfe());
		  psUpdate.setString(v++,nfDTO.getDigest_value());
		  // A lote_nfe of zero or less is stored as SQL NULL instead of a number.
		  if(nfDTO.getLote_nfe()>0l){psUpdate.setLong(v++,nfDTO.getLote_nfe());}
		  else{psUpdate.setNull(v++,Types.NULL);}
		  psUpdate.setLong(v++,nfDTO.getNum_recibo_lote());
		  psUpdate.setDouble(v++,nfDTO.getNum_protocolo());
		  psUpdate.setDate(v++,nfDTO.getDt_protocolo());
		  psUpdate.setTime(v++,nfDTO.getHr_protocolo());
		  psUpdate.setInt(v++,nfDTO.getCod_status_nfe());
		  psUpdate.setString(v++,nfDTO.getDesc_status_nfe());
		  psUpdate.setLong(v++,nfDTO.getNum_protocolo_canc_nfe());
		  psUpdate.setDate(v++,nfDTO.getDt_protocolo_canc_nfe());
		  psUpdate.setTime(v++,nfDTO.getHr_protocolo_canc_nfe());
		  psUpdate.setInt(v++,nfDTO.getCod_status_canc_nfe());
		  psUpdate.setString(v++,nfDTO.getDesc_status_canc_nfe());
		  psUpdate.setString(v++,nfDTO.getMotivo_cancelamento());
		  psUpdate.setString(v++,nfDTO.getVersao_layout());
		  psUpdate.setInt(v++,nfDTO.getId_empresa());
		  psUpdate.setString(v++,nfDTO.getSerie());
		  psUpdate.setInt(v++,nfDTO.getNumero());
		  psUpdate.setString(v++,nfDTO.getModelo());
		  NfeMain.logger.info("Antes do update Nfe " + nfDTO.getNumero());
		  int retorno = psUpdate.executeUpdate();
		  NfeMain.logger.info("Despois do update Nfe " + nfDTO.getNumero());
		  return retorno;
		  
	}
	
	/**
	 * Returns the first row whose chave_acesso_nfe matches, or null when none does. With
	 * auxiliares true, the child DAOs are rebuilt on every call before the lookup.
	 */
	public NfDTO getNfByChaveNFe(String chave_acesso_nfe) throws ClassNotFoundException, SQLException{
		if(auxiliares){
			 nfDetDAO = new       NfDetDAO();
			 nfEnderecoDAO = new  NfEnderecoDAO();
			 nfRefDAO = new       NfRefDAO();
			 nfTranspDAO = new    NfTranspDAO();
			 nfVolDAO = new       NfVolDAO();
			 nfObsDAO = new       NfObsDAO();
			 autDAO = new         AutorizadoXmlDAO();
			 // The item DAO gets its own auxiliary flag, so its lookups run in that mode too.
			 nfDetDAO.setAuxiliar(true);
			 if(!NfeMain.SCHEMA.equals("autocom")){
			 ctrDAO = new         CtrDAO();
			 }
		}
		con = ConnectionFactory.getConnection();
		NfDTO nf = null;
		// getDefaultQuery ends with " FROM gestao.nf " and a trailing space, which lets each
		// caller append its WHERE clause directly.
		String query = getDefaultQuery()+"WHERE chave_acesso_nfe=?";
		ps = con.prepareStatement(query);
		try {
			ps.setString(1, chave_acesso_nfe);
			ResultSet rs = ps.executeQuery();
			if(rs.next()){
				nf = convertResultSet(rs);
			}
			return nf;
		} finally {
			ps.close();
		}
	}
	
	/**
	 * Lists model "55" rows of one company in a given status, newest numero first. The result is
	 * null, not an empty list, when nothing matches, because the list is created at the first row.
	 */
	public List<NfDTO> getNfByStatus(int id_empresa,String status,GregorianCalendar inicio,GregorianCalendar fim, 
				Integer forma_emissao, String filtro_extra) throws ClassNotFoundException, SQLException{
		ResultSet rs;
		if(auxiliares){
			 nfDetDAO = new       NfDetDAO();
			 nfDetDAO.setAuxiliar(true);
			 nfEnderecoDAO = new  NfEnderecoDAO();
			 nfRefDAO = new       NfRefDAO();
			 nfTranspDAO = new    NfTranspDAO();
			 nfVolDAO = new       NfVolDAO();
			 nfObsDAO = new       NfObsDAO();
			 autDAO = new         AutorizadoXmlDAO();
			 if(!NfeMain.SCHEMA.equals("autocom")){
			 ctrDAO = new         CtrDAO();
			 }
		}
		con = ConnectionFactory.getConnection();
		List<NfDTO> nfs = null;
		// The WHERE clause tests the table column dt_emissao, not the concatenated alias of the
		// same name that the select list produces.
		String query = getDefaultQuery()+"WHERE id_empresa = ? AND modelo = ? AND status=? ";
		
		// Both bounds are inclusive and compare dates only, since the calendars are cut to
		// year-month-day text; passing null drops that bound.
		if(inicio!=null){query = query +"AND dt_emissao>='"+format.format(inicio.getTime())+"' ";}
		if(fim!=null){   query = query +"AND dt_emissao<='"+format.format(fim.getTime())+"' ";}
		if(forma_emissao!=null){
			// forma_emissao is written into the SQL as a number followed by a space, so the next
			// fragment can follow it directly.
			query = query +"AND forma_emissao=" + forma_emissao + " ";
		}
		// filtro_extra is appended verbatim before ORDER BY, so it must supply its own leading
		// space and connector, as in " AND serie = '1'".
		if(filtro_extra!=null){
			query = query + filtro_extra;
		}
		query = query + "  ORDER BY numero DESC";
		ps = con.prepareStatement(query);
		try {
			ps.setInt(1, id_empresa);
			// The modelo placeholder always receives the literal "55"; callers cannot choose
			// another model here.
			ps.setString(2, "55");
			ps.setString(3,status);
			rs = ps.executeQuery();
			while(rs.next()){
				if(nfs==null){nfs = new ArrayList<NfDTO>();}
				nfs.add(convertResultSet(rs));
			}
		
			return nfs;
		} finally {
			ps.close();
		}
	}
	/**
	 * Looks up a single note by company, model, series and number, and returns null when no row
	 * matches. The NfDTO created beforehand is discarded whenever a row is found.
	 */
	public NfDTO getNfByNumero(int id_empresa,String modelo, String serie,int numero) throws SQLException, ClassNotFoundException{
	    if(auxiliares){
	        nfDetDAO = new       NfDetDAO();
	        nfDetDAO.setAuxiliar(true);
	        nfEnderecoDAO = new  NfEnderecoDAO();
	        nfRefDAO = new       NfRefDAO();
	        nfTranspDAO = new    NfTranspDAO();
	        nfVolDAO = new       NfVolDAO();
	        nfObsDAO = new       NfObsDAO();
	        autDAO = new         AutorizadoXmlDAO();
	        if (!NfeMain.SCHEMA.equals("autocom")) {
	            ctrDAO = new CtrDAO();
	        }
	    }
	    con = ConnectionFactory .getConnection();
	    NfDTO nf = new NfDTO();
	    String query = getDefaultQuery()+"WHERE id_empresa=? AND modelo=? AND serie=? AND numero=?";
	    ps = con.prepareStatement(query);
	    try {
	        ps.setInt(1, id_empresa);
	        ps.setString(2, modelo);
	        ps.setString(3, serie);
	        ps.setInt(4, numero);
	        ResultSet rs = ps.executeQuery();
	        if(rs.next()){
	        	nf = convertResultSet(rs);
	        }else{
	        	return null;
	        }
	    
	        return nf;
	    } finally {
	        ps.close();
	    }
	}
	
	/**
	 * Returns the text value of one column of the row with this id_nf, usually one of the HR_
	 * constants, or null when the row or the value is missing. The name is quoted for the SQL but
	 * passed unquoted to getString, where it serves as the result label.
	 */
	public String getHoraNFe(Integer idNF, String campo) throws SQLException, ClassNotFoundException {
		String hora = null;
		con = ConnectionFactory.getConnection();
		String sql = "select " + quoteIdentifier(campo) + " from gestao.nf WHERE id_nf = ?";
		ps = con.prepareStatement(sql);
		ps.setInt(1, idNF);
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			hora = rs.getString(campo);
		}

		ps.close();
		rs.close();
		return hora;
	}
	
	/**
	 * Wraps the name in the driver's identifier quote, or in a double quote when the driver
	 * reports a blank one, and doubles any quote inside it, so a"b becomes "a""b". In PostgreSQL a
	 * quoted name is case-sensitive, which is why the lowercase constants match.
	 */
	private String quoteIdentifier(String name) throws SQLException {
		String quote = con.getMetaData().getIdentifierQuoteString();
		if (quote == null || quote.trim().isEmpty()) {
			quote = "\"";
		}
		return quote + name.replace(quote, quote + quote) + quote;
	}
	
	/**
	 * Shared select list for every lookup. Each alias has to match a label read in
	 * convertResultSet, or getX will throw for that label.
	 */
	private String getDefaultQuery(){
		// dt_emissao is built as the date, a space and a time: hr_emissao, else hr_protocolo, else
		// the characters 12 to 22 of now()::text, which are the clock part of the current
		// timestamp. dt_saida and dt_contingencia are concatenated without a fallback, so in
		// PostgreSQL either part being NULL makes the result NULL.
		return "SELECT id_nf"
				+ ", id_empresa"
				+ ", status"
				+ ", modelo"
				+ ", serie"
				+ ", numero"
				+ ", dt_emissao||' '||coalesce(hr_emissao, coalesce(hr_protocolo, substring(now()::text, 12, 11)::time without time zone)) as dt_emissao"
				+ ", dt_saient||' '||hr_saida as dt_saida"
				+ ", nat_op"
				+ ", tp_docto"
				+ ", ind_formapag"
				+ ", tp_operacao"
				+ ", cod_mun_ocorrencia"
				+ ", motivo_cancelamento"
				+ ", cnpj_emitente"
				+ ", nome_emitente"
				+ ",fantasia_emitente"
				+ ", ie_emitente "
				+ ", iest_emitente"
				+ ", im_emitente"
				+ ", cnae_emitente"
				
				+ ", id_desrem"
				+ ", nome_desrem"
				+ ", tipo_inscr_desrem"
				+ ", inscr_desrem"
				+ ", ie_desrem"
				+ ", inscr_suframa_desrem"
				
				+ ", bc_icms"
				+ ", vl_icms"
				+ ", bc_icmsst"
				+ ", vl_icmsst"
				+ ", vl_ii"
				+ ", vl_ipi"
				+ ", vl_pis"
				+ ", vl_cofins"
				+ ", vl_serv_nt_icms"
				+ ", bc_iss"
				+ ",vl_iss"
				+ ", vl_pis_serv"
				+ ", vl_cofins_serv"
				+ ", vl_ret_pis"
				+ ", vl_ret_cofins"
				+ ", vl_ret_csll"
				+ ", bc_irrf"
				+ ", vl_irrf"
				+ ", bc_ret_prev"
				+ ", aliq_ret_prev"
				+ ", vl_ret_prev"
				+ ", vl_produtos"
				+ ", vl_frete"
				+ ", vl_seguro"
				+ ", vl_desconto"
				+ ", vl_outras"
				+ ", vl_nf"
				
				+ ", id_transp"
				+ ", mod_frete"
				+ ", tipo_inscr_transp"
				+ ", inscr_transp"
				+ ", nome_transp"
				+ ", ie_transp"
				+ ", ender_transp"
				+ ", munic_transp"
				+ ", uf_transp"
				+ ", vl_servico_transp"
				+ ", bc_icms_transp"
				+ ", aliq_icms_transp"
				+ ", vl_icms_retido_transp"
				+ ", cfop_transp"
				+ ", cod_mun_transp"
				
				+ ", num_fatura"
				+ ", vl_orig_fatura"
				+ ", vl_desc_fatura"
				+ ", vl_liqu_fatura"
				+ ", rec_antecipado"
				
				+ ", cod_condpagto"
				+ ", uf_emb_exp"
				+ ", local_emb_exp"
				+ ", inf_nota_empenho"
				+ ", inf_pedido"
				+ ", inf_contrato"
				+ ", tp_amb"
				+ ", forma_emissao"
				+ ", finalidade_emissao"
				+ ", tp_imp_danfe"
				+ ", danfe_impresso"
				+ ", cod_uf_emitente"
				+ ", codigo_chave_nfe"
				+ ", chave_acesso_nfe"
				+ ", digest_value"
				+ ", lote_nfe"
				+ ", num_recibo_lote"
				+ ", num_protocolo"
				+ ",dt_protocolo"
				+ ",hr_protocolo"
				+ ",cod_status_nfe"
				+ ",desc_status_nfe"
				+ ",num_protocolo_canc_nfe"
				+ ",dt_protocolo_canc_nfe"
				+ ",hr_protocolo_canc_nfe"
				+ ", cod_status_canc_nfe"
				+ ", desc_status_canc_nfe"
				+ ", nsu"
				+ ", nsu_data"
				+ ", nsu_hora"
				+ ", dt_impressao"
				+ ", hr_impressao"
				+ ", especie_docto"
				+ ", num_pedido"
				+ ", num_entrega"
				+ ", id_maqecf"
				+ ", num_cupom_fiscal"
				+ ", num_contr_form"
				+ ", vol_m3"
				+ ", bc_icms_antecipado"
				+ ", vl_icms_antecipado"
				+ ", receita_emitida"
				+ ", contabilizado"
				+ ", email_enviado"
				+ ", cod_status_dpec"
				+ ", desc_status_dpec"
				+ ", num_registro_dpec"
				+ ", dt_registro_dpec"
				+ ", hr_registro_dpec"				
				+ ", versao_layout"
				+ ", dt_contingencia||' '|| hr_contingencia as dt_contingencia"
				+ ", justificativa_contingencia"
				+ ", crt"
				+ ", email_desrem"
				+ ", ident_vagao"
				+ ", ident_balsa"
				+ ", vl_tot_trib"
				+ ",indic_cons_final"
				+ ",indic_presencial"
				+ ",indicador_ie"
				+ ", vl_tot_icms_deson"
				+ ",dt_prest_serv"
				+ ",vl_deducao_bc_iss"
				
				+ ", vl_outras_ret_iss"
				+ ", vl_desc_incond"
				+ ", vl_desc_cond"
				+ ", vl_ret_iss"
				+ ", cod_reg_tributado"
				+ ", im_destinatario"
				+ ", usuario_emissao"
				+ ", vl_fcp_uf_dest"
				+ ", vl_icms_uf_dest"
				+ ", vl_icms_uf_remet"
				
				+ " FROM gestao.nf ";
	}
	/**
	 * Copies the current row into a new NfDTO by column label. JDBC returns 0 for SQL NULL in
	 * getInt, getLong and getDouble, and null in getString, getDate and getTime, so numeric fields
	 * cannot tell NULL from zero. The dt_emissao, dt_saida and dt_contingencia labels hold the
	 * concatenated text, which the driver must convert through getDate.
	 */
	private NfDTO convertResultSet(ResultSet rs) throws SQLException, ClassNotFoundException{
		NfDTO nf = new NfDTO();
		nf.setId_nf(rs.getInt("id_nf"));
		nf.setId_empresa(         rs.getInt("id_empresa"));
		nf.setStatus(             rs.getString("status"));
		nf.setModelo(             rs.getString("modelo"));
		nf.setSerie(              rs.getString("serie"));
		nf.setNumero(             rs.getInt("numero"));
		nf.setDt_emissao(         rs.getDate("dt_emissao"));
		nf.setDt_saient(          rs.getDate("dt_saida"));
		nf.setNat_op(             rs.getString("nat_op"));
		nf.setTp_docto(           rs.getString("tp_docto"));
		nf.setInd_formapag(       rs.getInt("ind_formapag"));
		nf.setTp_operacao(        rs.getInt("tp_operacao"));
		nf.setCod_mun_ocorrencia( rs.getInt("cod_mun_ocorrencia"));
		nf.setMotivo_cancelamento(rs.getString("motivo_cancelamento"));
		nf.setCnpj_emitente(      rs.getString("cnpj_emitente"));
		nf.setNome_emitente(      rs.getString("nome_emitente"));
		nf.setFantasia_emitente(  rs.getString("fantasia_emitente"));
		nf.setIe_emitente(        rs.getString("ie_emitente"));
		nf.setIest_emitente(      rs.getString("iest_emitente"));
		nf.setIm_emitente(        rs.getString("im_emitente"));
		nf.setCnae_emitente(      rs.getString("cnae_emitente"));
		
		nf.setId_desrem(             rs.getInt("id_desrem"));
		nf.setNome_desrem(           rs.getString("nome_desrem"));
		nf.setTipo_inscr_desrem(     rs.getInt("tipo_inscr_desrem"));
		nf.setInscr_desrem(          rs.getString("inscr_desrem"));
		nf.setIe_desrem(             rs.getString("ie_desrem"));
		nf.setInscr_suframa_desrem(  rs.getString("inscr_suframa_desrem"));
		
		nf.setBc_icms(            rs.getDouble("bc_icms"));
		nf.setVl_icms(            rs.getDouble("vl_icms"));
		nf.setBc_icmsst(          rs.getDouble("bc_icmsst"));
		nf.setVl_icmsst(          rs.getDouble("vl_icmsst"));
		nf.setVl_ii(              rs.getDouble("vl_ii"));
		nf.setVl_ipi(             rs.getDouble("vl_ipi"));
		nf.setVl_pis(             rs.getDouble("vl_pis"));
		nf.setVl_cofins(          rs.getDouble("vl_cofins"));
		nf.setVl_serv_nt_icms(    rs.getDouble("vl_serv_nt_icms"));
		nf.setBc_iss(             rs.getDouble("bc_iss"));
		nf.setVl_iss(             rs.getDouble("vl_iss"));
		nf.setVl_pis_serv(        rs.getDouble("vl_pis_serv"));
		nf.setVl_cofins_serv(     rs.getDouble("vl_cofins_serv"));
		nf.setVl_ret_pis(         rs.getDouble("vl_ret_pis"));
		nf.setVl_ret_cofins(      rs.getDouble("vl_ret_cofins"));
		nf.setVl_ret_csll(        rs.getDouble("vl_ret_csll"));
		nf.setBc_irrf(            rs.getDouble("bc_irrf"));
		nf.setVl_irrf(            rs.getDouble("vl_irrf"));
		nf.setBc_ret_prev(        rs.getDouble("bc_ret_prev"));
		nf.setAliq_ret_prev(      rs.getDouble("aliq_ret_prev"));
		nf.setVl_ret_prev(        rs.getDouble("vl_ret_prev"));
		nf.setVl_produtos(        rs.getDouble("vl_produtos"));
		nf.setVl_frete(           rs.getDouble("vl_frete"));
		nf.setVl_seguro(          rs.getDouble("vl_seguro"));
		nf.setVl_desconto(        rs.getDouble("vl_desconto"));
		nf.setVl_outras(          rs.getDouble("vl_outras"));
		nf.setVl_nf(              rs.getDouble("vl_nf"));
		
		
		nf.setId_transp(              rs.getInt("id_transp"));
		nf.setMod_frete(              rs.getInt("mod_frete"));
		nf.setTipo_inscr_transp(      rs.getInt("tipo_inscr_transp"));
		nf.setInscr_transp(           rs.getString("inscr_transp"));
		nf.setNome_transp(            rs.getString("nome_transp"));
		nf.setIe_transp(              rs.getString("ie_transp"));
		nf.setEnder_transp(           rs.getString("ender_transp"));
		nf.setMunic_transp(           rs.getString("munic_transp"));
		nf.setUf_transp(              rs.getString("uf_transp"));
		nf.setVl_servico_transp(      rs.getDouble("vl_servico_transp"));
		nf.setBc_icms_transp(         rs.getDouble("bc_icms_transp"));
		nf.setAliq_icms_transp(       rs.getDouble("aliq_icms_transp"));
		nf.setVl_icms_retido_transp(  rs.getDouble("vl_icms_retido_transp"));
		nf.setCfop_transp(            rs.getInt("cfop_transp"));
		nf.setCod_mun_transp(         rs.getInt("cod_mun_transp"));
		
		nf.setNum_fatura(             rs.getString("num_fatura"));
		nf.setVl_orig_fatura(         rs.getDouble("vl_orig_fatura"));
		nf.setVl_desc_fatura(         rs.getDouble("vl_desc_fatura"));
		nf.setVl_liqu_fatura(         rs.getDouble("vl_liqu_fatura"));
		nf.setRec_antecipado(         rs.getDouble("rec_antecipado"));
		
		nf.setCod_condpagto(      rs.getInt("cod_condpagto"));
		nf.setUf_emb_exp(         rs.getString("uf_emb_exp"));
		nf.setLocal_emb_exp(      rs.getString("local_emb_exp"));
		nf.setInf_nota_empenho(   rs.getString("inf_nota_empenho"));
		nf.setInf_pedido(         rs.getString("inf_pedido"));
		nf.setInf_contrato(       rs.getString("inf_contrato"));
		nf.setTp_amb(             rs.getInt("tp_amb"));
		nf.setForma_emissao(      rs.getInt("forma_emissao"));
		nf.setFinalidade_emissao( rs.getInt("finalidade_emissao"));
		nf.setTp_imp_danfe(       rs.getInt("tp_imp_danfe"));
		nf.setDanfe_impresso(     rs.getInt("danfe_impresso"));
		nf.setCod_uf_emitente(    rs.getInt("cod_uf_emitente"));
		nf.setCodigo_chave_nfe(   rs.getInt("codigo_chave_nfe"));
		nf.setChave_acesso_nfe(   rs.getString("chave_acesso_nfe"));
		nf.setDigest_value(       rs.getString("digest_value"));
		nf.setLote_nfe(           rs.getLong("lote_nfe"));
		nf.setNum_recibo_lote(    rs.getLong("num_recibo_lote"));
		nf.setNum_protocolo(      rs.getLong("num_protocolo"));
		nf.setDt_protocolo(       rs.getDate("dt_protocolo"));
		nf.setHr_protocolo(       rs.getTime("hr_protocolo"));
		nf.setCod_status_nfe(     rs.getInt("cod_status_nfe"));
		nf.setDesc_status_nfe(    rs.getString("desc_status_nfe"));
		nf.setNum_protocolo_canc_nfe(rs.getLong("num_protocolo_canc_nfe"));
		nf.setDt_protocolo_canc_nfe( rs.getDate("dt_protocolo_canc_nfe"));
		nf.setHr_protocolo_canc_nfe( rs.getTime("hr_protocolo_canc_nfe"));
		nf.setCod_status_canc_nfe(rs.getInt("cod_status_canc_nfe"));
		nf.setDesc_status_canc_nfe(rs.getString("desc_status_canc_nfe"));
		nf.setNsu(             rs.getInt("nsu"));
		nf.setNsu_data(        rs.getDate("nsu_data"));
		nf.setNsu_hora(        rs.getTime("nsu_hora"));
		nf.setDt_impressao(    rs.getDate("dt_impressao"));
		nf.setHr_impressao(    rs.getTime("hr_impressao"));
		nf.setEspecie_docto(   rs.getString("especie_docto"));
		nf.setNum_pedido(      rs.getInt("num_pedido"));
		nf.setNum_entrega(     rs.getInt("num_entrega"));
		nf.setId_maqecf(       rs.getInt("id_maqecf"));
		nf.setNum_cupom_fiscal(rs.getInt("num_cupom_fiscal"));
		nf.setNum_contr_form(  rs.getInt("num_contr_form"));
		nf.setVol_m3(          rs.getDouble("vol_m3"));
		nf.setBc_icms_antecipado(rs.getDouble("bc_icms_antecipado"));
		nf.setVl_icms_antecipado(rs.getDouble("vl_icms_antecipado"));
		nf.setReceita_emitida(   rs.getString("receita_emitida"));
		nf.setContabilizado(     rs.getString("contabilizado"));
		nf.setEmail_enviado(     rs.getInt("email_enviado"));
		nf.setCod_status_dpec(   rs.getInt( "cod_status_dpec"));
		nf.setDesc_status_dpec(  rs.getString( "desc_status_dpec"));
		nf.setNum_registro_dpec( rs.getLong( "num_registro_dpec"));
		nf.setDt_registro_dpec(  rs.getDate(  "dt_registro_dpec"));
		nf.setHr_registro_dpec(  rs.getTime(  "hr_registro_dpec"));
		nf.setVersao_layout(     rs.getString("versao_layout"));
		nf.setDt_contingencia(   rs.getDate(  "dt_contingencia"));
		nf.setJustificativa_contingencia( rs.getString("justificativa_contingencia"));
		nf.setCrt(               rs.getInt("crt"));
		nf.setEmail_desrem(      rs.getString("email_desrem"));
		nf.setIdent_vagao(       rs.getString("ident_vagao"));
		nf.setIdent_balsa(       rs.getString("ident_balsa"));
		nf.setVl_tot_trib(       rs.getDouble("vl_tot_trib"));
		nf.setIndicadorConsumidorFinal(       rs.getInt("indic_cons_final"));
		nf.setIndicadorPresencial(            rs.getString("indic_presencial"));
		
		nf.setIndicador_ie(       rs.getInt("indicador_ie"));
		nf.setVl_tot_icms_deson(  rs.getDouble("vl_tot_icms_deson"));
		nf.setDt_prest_serv(      rs.getDate("dt_prest_serv"));
		nf.setVl_deducao_bc_iss(  rs.getDouble("vl_deducao_bc_iss"));
		
		nf.setVl_outras_ret_iss(  rs.getDouble("vl_outras_ret_iss"));
		nf.setVl_desc_incond(     rs.getDouble("vl_desc_incond"));
		nf.setVl_desc_cond(       rs.getDouble("vl_desc_cond"));
		nf.setVl_ret_iss(         rs.getDouble("vl_ret_iss"));
		
		nf.setCod_reg_tributado(  rs.getInt("cod_reg_tributado"));
		nf.setIm_destinatario(    rs.getString("im_destinatario"));
		
		nf.setUsuario_emissao(    rs.getString("usuario_emissao"));
		nf.setVl_fcp_uf_dest(     rs.getDouble("vl_fcp_uf_dest"));
		nf.setVl_icms_uf_dest(    rs.getDouble("vl_icms_uf_dest"));
		nf.setVl_icms_uf_remet(   rs.getDouble("vl_icms_uf_remet"));
		
		
		// Makes eleven child-DAO calls for every row, or ten when SCHEMA is "autocom", so a
		// getNfByStatus list of n notes multiplies that work by n. This depends on a get method
		// having just built the DAOs, which each one does when the flag is set.
		if(isAuxiliares()){
		    nf.setNfref(nfRefDAO.getNfRefByIdNf(nf.getId_nf()));
		    // The four address lookups differ only in the type letter passed: "E" for the emitente
		    // address, "D" for destinatario, "R" for retirada and "N" for entrega.
		    nf.setEndereco_emitente(nfEnderecoDAO.getNfEnderecoByIdNf(nf.getId_nf(), "E"));
		    nf.setEndereco_destinatario(nfEnderecoDAO.getNfEnderecoByIdNf(nf.getId_nf(), "D"));
		    nf.setEndereco_retirada(nfEnderecoDAO.getNfEnderecoByIdNf(nf.getId_nf(), "R"));
		    nf.setEndereco_entrega(nfEnderecoDAO.getNfEnderecoByIdNf(nf.getId_nf(), "N"));
		    nf.setNfdet(nfDetDAO.getByIdNf(nf.getId_nf()));
		    List<NfTranspDTO> transp = nfTranspDAO.getTranspByIdNf(nf.getId_nf());
		    if(transp!=null){
		        for (NfTranspDTO nfTranspDTO : transp) {
		            // Types are trimmed so that padded values still match. "V", "R1" and "R2" fill
		            // the three transport slots, any other type is ignored, and a later row of the
		            // same type replaces an earlier one.
		            tipo = nfTranspDTO.getTipo().trim();
		            if(tipo.equals("V")){nf.setTransVeiculo(nfTranspDTO);}
		            else if(tipo.equals("R1")){nf.setTransReboque1(nfTranspDTO);}
		            else if(tipo.equals("R2")){nf.setTransReboque2(nfTranspDTO);}
		        }
		    }
		    
		    nf.setVols(nfVolDAO.getNfVolByIdNf(nf.getId_nf()));
		    nf.setObs(nfObsDAO.getNfObsByIdNf(nf.getId_nf()));
		    // The "NF" argument scopes the authorized entries to this note type together with its
		    // id_nf.
		    nf.setAutorizados(autDAO.getAutorizadoXmlByID("NF", nf.getId_nf()));
		    // This check must stay in step with the get methods, which leave ctrDAO null under the
		    // same schema test.
		    if(!NfeMain.SCHEMA.equals("autocom")){
		    nf.setCtr(ctrDAO.getCtrById_nf(nf.getId_empresa(), nf.getId_nf()));
		    }
		}
		return nf;
	}
	public boolean isAuxiliares() {
		return auxiliares;
	}
	/**
	 * Takes effect at the next get call, since that is when the child DAOs are created; results
	 * already returned are not reloaded.
	 */
	public void setAuxiliares(boolean auxiliares) {
		this.auxiliares = auxiliares;
	}
}
