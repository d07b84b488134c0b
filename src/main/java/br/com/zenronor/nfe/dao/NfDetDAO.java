/*
 * Loads the item lines of one invoice from gestao.nfdet and copies each row, column by column,
 * into an NfDetDTO. getByIdNf runs a single parameterized query and builds the list as rows
 * arrive. When the auxiliar flag is set before the call, each item is also given the lists that
 * NfDetMedDAO and NfDetExportDAO return for its id_nfdet, which costs two more queries per item.
 * Two percentage and value columns are rounded through DecimalFormat before they are stored.
 */
package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.NfDetDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NfDetDAO {

	/**
	 * Replaced with the connection from ConnectionFactory on every call to getByIdNf; nothing else
	 * in this class reads it.
	 */
	private Connection con;
	/**
	 * Starts as false, so by default only the item rows themselves are loaded; set it through
	 * setAuxiliar before calling getByIdNf to also load the per-item detail lists.
	 */
	private boolean auxiliar;

	/**
	 * Both helper DAOs are created only inside getByIdNf when auxiliar is true, so they stay null
	 * until a call with the flag set, and each such call replaces them with new instances.
	 */
	private NfDetMedDAO nfDetMedDAO;
	private NfDetExportDAO nfDetExportDAO;

	/**
	 * Returns items ordered by num_item, or null rather than an empty list when the invoice has no
	 * rows. The statement and its result set are closed on every path; the connection is the
	 * shared one and stays open.
	 */
	public List<NfDetDTO> getByIdNf(int id_nf) throws ClassNotFoundException, SQLException {

		// The helpers are built here, before the loop, so the same flag check at the end of the
		// loop body always finds them non-null.
		if (isAuxiliar()) {
			nfDetMedDAO = new NfDetMedDAO();
			nfDetExportDAO = new NfDetExportDAO();
		}
		List<NfDetDTO> dets = null;

		// Obtendo conexao
		con = ConnectionFactory.getConnection();

		// Every column read by name in the loop must appear in this list, or the getInt, getDouble
		// and similar calls throw SQLException for an unknown column; the order of the list does
		// not matter because nothing is read by position.
		String query = "SELECT id_nfdet, id_nf, num_item, cod_produto, cod_ean, descricao, "
				+ "cod_ncm, ex_tipi, genero, cfop, und_comercial, qtd_comercial, vl_unit_comercial, "
				+ "vl_total_bruto, cod_ean_tributavel, und_tributavel, qtd_tributavel, "
				+ "vl_unit_tributavel, vl_frete, vl_seguro, vl_desconto, produto_especifico, "
				+ "cst_icms, origem, modal_bc_icms, perc_red_bc_icms, bc_icms, aliq_icms, "
				+ "vl_icms, isentas_icms, outras_icms, modal_bc_icmsst, perc_marg_vl_icmsst, "
				+ "perc_red_bc_icmsst, bc_icmsst, aliq_icmsst, vl_icmsst, cst_ipi, classe_enq_ipi, "
				+ "codigo_enq_ipi, cnpj_produtor, codigo_selo, qtd_selo, tp_calc_ipi, bc_ipi, "
				+ "aliq_ipi, qtd_trib_ipi, vl_unid_trib_ipi, vl_ipi, isentas_ipi, outras_ipi, "
				+ "cst_pis, tp_calc_pis, bc_pis, aliq_pis, aliq_vl_pis, qtd_trib_pis, vl_pis, "
				+ "tp_calc_pisst, bc_pisst, aliq_pisst, aliq_vl_pisst, qtd_trib_pisst, vl_pisst, "
				+ "cst_cofins, tp_calc_cofins, bc_cofins, aliq_cofins, aliq_vl_cofins, "
				+ "qtd_trib_cofins, vl_cofins, tp_calc_cofinsst, bc_cofinsst, aliq_cofinsst, "
				+ "aliq_vl_cofinsst, qtd_trib_cofinsst, vl_cofinsst, bc_issqn, aliq_issqn, "
				+ "vl_issqn, cod_mun_issqn, cod_class_servico, bc_ii, vl_desp_aduana, vl_iof_ii, "
				+ "vl_ii, tipo, id_tes, id_st, id_estlocal, volumes, inf_adicionais, ind_total, ndi, ddi, "
				+ "local_desembaraco, uf_desembaraco, data_desembaraco, cod_exportador, num_adicao, "
				+ "seq_adicao, cod_fabricante, vl_desc_di, num_pedido, num_item_pedido, uf_st, "
				+ "perc_bc_propria, bc_icmsst_ret, vl_icmsst_ret, bc_icmsst_ufdest, "
				+ "vl_icmsst_ufdest, csosn, aliq_cred_icms, vl_cred_icms, cst_issqn, "
				+ "vl_desp_acessorias, "
				+ " cod_prod_anp, codif, qtd_temp_amb, uf_consumo, bc_qtd_cide, aliq_vl_cide, vl_cide, "
				+ " vl_tot_trib, tp_via_transp, vl_afrmm, tp_intermedio, cnpj_encomendante, uf_encomendante, "
				+ "perc_gas_natural, "
				+ " vl_deson_icms, cod_mot_deson,"
				+ "vl_icms_operacao,perc_diferimento,vl_icms_diferido, "
				+ " vl_deducao_bc_issqn, vl_outras_ret_issqn, vl_desc_incond, vl_desc_cond, " + " vl_ret_issqn, "
				+ "indic_exigi_issqn, cod_servico, cod_mun_insid_issqn,  "
				+ "cod_pais_issqn, num_processo_issqn, indic_incent_issqn, cest, "
				+ " vl_bc_icms_uf_dest, perc_fcp_uf_dest, aliq_icms_uf_dest, aliq_icms_inter, perc_icms_inter_part, "
				+ " vl_fcp_uf_dest, vl_icms_uf_dest, vl_icms_uf_remet, num_fci "
				+ "FROM gestao.nfdet WHERE id_nf = ? "
				+ "ORDER BY num_item";

		// Preparando o SQL
		try (PreparedStatement ps = con.prepareStatement(query)) {
			// id_nf is bound as the only parameter, so its value is never spliced into the SQL
			// text.
			ps.setInt(1, id_nf);

			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				if (dets == null)
					dets = new ArrayList<NfDetDTO>();

				NfDetDTO det = new NfDetDTO();

				// For NULL columns, JDBC getInt, getLong and getDouble return 0 and getString and
				// getDate return null, so in the DTO a missing number cannot be told apart from a
				// stored zero.
				det.setId_nfdet(rs.getInt("id_nfdet"));
				det.setId_nf(rs.getInt("id_nf"));
				det.setNum_item(rs.getInt("num_item"));
				det.setCod_produto(rs.getString("cod_produto"));
				det.setCod_ean(rs.getString("cod_ean"));
				det.setDescricao(rs.getString("descricao"));
				det.setCod_ncm(rs.getString("cod_ncm"));
				det.setEx_tipi(rs.getString("ex_tipi"));
				det.setGenero(rs.getInt("genero"));
				det.setCfop(rs.getInt("cfop"));
				det.setUnd_comercial(rs.getString("und_comercial"));
				// Quantities and amounts are read as double, so a value such as 0.1 is held in
				// binary floating point rather than exactly as stored.
				det.setQtd_comercial(rs.getDouble("qtd_comercial"));
				det.setVl_unit_comercial(rs.getDouble("vl_unit_comercial"));
				det.setVl_total_bruto(rs.getDouble("vl_total_bruto"));
				det.setCod_ean_tributavel(rs.getString("cod_ean_tributavel"));
				det.setUnd_tributavel(rs.getString("und_tributavel"));
				det.setQtd_tributavel(rs.getDouble("qtd_tributavel"));

				// Rounds the unit taxable value to ten decimal places by formatting and parsing
				// back: 1.23456789012345 becomes the string "1.2345678901" and then that double.
				// Locale.US fixes the decimal separator as a dot so Double.valueOf can parse it;
				// with a comma separator the parse would throw NumberFormatException. The pattern
				// has no grouping, so large values carry no thousands separators, and
				// DecimalFormat rounds half-even by default.
				NumberFormat formatterTenDecimals = new DecimalFormat("#0.0000000000",
						new DecimalFormatSymbols(Locale.US));
				det.setVl_unit_tributavel(Double.valueOf(formatterTenDecimals.format(rs.getDouble("vl_unit_tributavel"))));

				det.setVl_frete(rs.getDouble("vl_frete"));
				det.setVl_seguro(rs.getDouble("vl_seguro"));
				det.setVl_desconto(rs.getDouble("vl_desconto"));
				det.setProduto_especifico(rs.getString("produto_especifico"));
				det.setCst_icms(rs.getString("cst_icms"));
				det.setOrigem(rs.getInt("origem"));
				det.setModal_bc_icms(rs.getInt("modal_bc_icms"));

				// Same format-and-parse rounding with four decimals, used for perc_red_bc_icms
				// here and perc_red_bc_icmsst below: 33.333333 becomes "33.3333" and then 33.3333.
				NumberFormat formatterFourDecimals = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));
				det.setPerc_red_bc_icms(Double.valueOf(formatterFourDecimals.format(rs.getDouble("perc_red_bc_icms"))));
				det.setBc_icms(rs.getDouble("bc_icms"));
				det.setAliq_icms(rs.getDouble("aliq_icms"));
				det.setVl_icms(rs.getDouble("vl_icms"));
				det.setIsentas_icms(rs.getDouble("isentas_icms"));
				det.setOutras_icms(rs.getDouble("outras_icms"));
				det.setModal_bc_icmsst(rs.getInt("modal_bc_icmsst"));
				det.setPerc_marg_vl_icmsst(rs.getDouble("perc_marg_vl_icmsst"));

				det.setPerc_red_bc_icmsst(Double.valueOf(formatterFourDecimals.format(rs.getDouble("perc_red_bc_icmsst"))));

				det.setBc_icmsst(rs.getDouble("bc_icmsst"));
				det.setAliq_icmsst(rs.getDouble("aliq_icmsst"));
				det.setVl_icmsst(rs.getDouble("vl_icmsst"));
				det.setCst_ipi(rs.getString("cst_ipi"));
				det.setClasse_enq_ipi(rs.getString("classe_enq_ipi"));
				det.setCodigo_enq_ipi(rs.getString("codigo_enq_ipi"));
				det.setCnpj_produtor(rs.getString("cnpj_produtor"));
				det.setCodigo_selo(rs.getString("codigo_selo"));
				// qtd_selo is the only column here read with getLong.
				det.setQtd_selo(rs.getLong("qtd_selo"));
				det.setTp_calc_ipi(rs.getString("tp_calc_ipi"));
				det.setBc_ipi(rs.getDouble("bc_ipi"));
				det.setAliq_ipi(rs.getDouble("aliq_ipi"));
				det.setQtd_trib_ipi(rs.getDouble("qtd_trib_ipi"));
				det.setVl_unid_trib_ipi(rs.getDouble("vl_unid_trib_ipi"));
				det.setVl_ipi(rs.getDouble("vl_ipi"));
				det.setIsentas_ipi(rs.getDouble("isentas_ipi"));
				det.setOutras_ipi(rs.getDouble("outras_ipi"));
				det.setCst_pis(rs.getString("cst_pis"));
				det.setTp_calc_pis(rs.getString("tp_calc_pis"));
				det.setBc_pis(rs.getDouble("bc_pis"));
				det.setAliq_pis(rs.getDouble("aliq_pis"));
				det.setAliq_vl_pis(rs.getDouble("aliq_vl_pis"));
				det.setQtd_trib_pis(rs.getDouble("qtd_trib_pis"));
				det.setVl_pis(rs.getDouble("vl_pis"));
				det.setTp_calc_pisst(rs.getString("tp_calc_pisst"));
				det.setBc_pisst(rs.getDouble("bc_pisst"));
				det.setAliq_pisst(rs.getDouble("aliq_pisst"));
				det.setAliq_vl_pisst(rs.getDouble("aliq_vl_pisst"));
				det.setQtd_trib_pisst(rs.getDouble("qtd_trib_pisst"));
				det.setVl_pisst(rs.getDouble("vl_pisst"));
				det.setCst_cofins(rs.getString("cst_cofins"));
				det.setTp_calc_cofins(rs.getString("tp_calc_cofins"));
				det.setBc_cofins(rs.getDouble("bc_cofins"));
				det.setAliq_cofins(rs.getDouble("aliq_cofins"));
				det.setAliq_vl_cofins(rs.getDouble("aliq_vl_cofins"));
				det.setQtd_trib_cofins(rs.getDouble("qtd_trib_cofins"));
				det.setVl_cofins(rs.getDouble("vl_cofins"));
				det.setTp_calc_cofinsst(rs.getString("tp_calc_cofinsst"));
				det.setBc_cofinsst(rs.getDouble("bc_cofinsst"));
				det.setAliq_cofinsst(rs.getDouble("aliq_cofinsst"));
				det.setAliq_vl_cofinsst(rs.getDouble("aliq_vl_cofinsst"));
				det.setQtd_trib_cofinsst(rs.getDouble("qtd_trib_cofinsst"));
				det.setVl_cofinsst(rs.getDouble("vl_cofinsst"));
				det.setBc_issqn(rs.getDouble("bc_issqn"));
				det.setAliq_issqn(rs.getDouble("aliq_issqn"));
				det.setVl_issqn(rs.getDouble("vl_issqn"));
				det.setCod_mun_issqn(rs.getInt("cod_mun_issqn"));
				det.setCod_class_servico(rs.getString("cod_class_servico"));
				det.setBc_ii(rs.getDouble("bc_ii"));
				det.setVl_desp_aduana(rs.getDouble("vl_desp_aduana"));
				det.setVl_iof_ii(rs.getDouble("vl_iof_ii"));
				det.setVl_ii(rs.getDouble("vl_ii"));
				det.setTipo(rs.getString("tipo"));
				det.setId_tes(rs.getInt("id_tes"));
				det.setId_st(rs.getInt("id_st"));
				det.setId_estlocal(rs.getInt("id_estlocal"));
				det.setVolumes(rs.getInt("volumes"));
				det.setInf_adicionais(rs.getString("inf_adicionais"));
				det.setInd_total(rs.getInt("ind_total"));
				det.setNdi(rs.getString("ndi"));
				// ddi and data_desembaraco are read with getDate, which yields a java.sql.Date
				// holding only the date part, or null for NULL.
				det.setDdi(rs.getDate("ddi"));
				det.setLocal_desembaraco(rs.getString("local_desembaraco"));
				det.setUf_desembaraco(rs.getString("uf_desembaraco"));
				det.setData_desembaraco(rs.getDate("data_desembaraco"));
				det.setCod_exportador(rs.getString("cod_exportador"));
				det.setNum_adicao(rs.getInt("num_adicao"));
				det.setSeq_adicao(rs.getInt("seq_adicao"));
				det.setCod_fabricante(rs.getString("cod_fabricante"));
				det.setVl_desc_di(rs.getDouble("vl_desc_di"));
				det.setNum_pedido(rs.getString("num_pedido"));
				det.setNum_item_pedido(rs.getInt("num_item_pedido"));
				det.setUf_st(rs.getString("uf_st"));
				det.setPerc_bc_propria(rs.getDouble("perc_bc_propria"));
				det.setBc_icmsst_ret(rs.getDouble("bc_icmsst_ret"));
				det.setVl_icmsst_ret(rs.getDouble("vl_icmsst_ret"));
				det.setBc_icmsst_ufdest(rs.getDouble("bc_icmsst_ufdest"));
				det.setVl_icmsst_ufdest(rs.getDouble("vl_icmsst_ufdest"));
				det.setCsosn(rs.getString("csosn"));
				det.setAliq_cred_icms(rs.getDouble("aliq_cred_icms"));
				det.setVl_cred_icms(rs.getDouble("vl_cred_icms"));
				det.setCst_issqn(rs.getString("cst_issqn"));
				det.setVl_desp_acessorias(rs.getDouble("vl_desp_acessorias"));

				det.setCod_prod_anp(rs.getInt("cod_prod_anp"));
				det.setCodif(rs.getString("codif"));
				det.setQtd_temp_amb(rs.getDouble("qtd_temp_amb"));
				det.setUf_consumo(rs.getString("uf_consumo"));
				det.setBc_qtd_cide(rs.getDouble("bc_qtd_cide"));
				det.setAliq_vl_cide(rs.getDouble("aliq_vl_cide"));
				det.setVl_cide(rs.getDouble("vl_cide"));
				det.setVl_tot_trib(rs.getDouble("vl_tot_trib"));
				det.setTp_via_transp(rs.getInt("tp_via_transp"));
				det.setVl_afrmm(rs.getDouble("vl_afrmm"));
				det.setTp_intermedio(rs.getInt("tp_intermedio"));
				det.setCnpj_encomendante(rs.getString("cnpj_encomendante"));
				det.setUf_encomendante(rs.getString("uf_encomendante"));
				det.setPerc_gas_natural(rs.getDouble("perc_gas_natural"));
				det.setVl_deson_icms(rs.getDouble("vl_deson_icms"));
				det.setCod_mot_deson(rs.getInt("cod_mot_deson"));
				det.setVl_icms_operacao(rs.getDouble("vl_icms_operacao"));
				det.setPerc_diferimento(rs.getDouble("perc_diferimento"));
				det.setVl_icms_diferido(rs.getDouble("vl_icms_diferido"));
				det.setVl_deducao_bc_issqn(rs.getDouble("vl_deducao_bc_issqn"));
				det.setVl_outras_ret_issqn(rs.getDouble("vl_outras_ret_issqn"));
				det.setVl_desc_incond(rs.getDouble("vl_desc_incond"));
				det.setVl_desc_cond(rs.getDouble("vl_desc_cond"));
				det.setVl_ret_issqn(rs.getDouble("vl_ret_issqn"));
				det.setIndic_exigi_issqn(rs.getString("indic_exigi_issqn"));
				det.setCod_servico(rs.getString("cod_servico"));
				det.setCod_mun_insid_issqn(rs.getInt("cod_mun_insid_issqn"));
				det.setCod_pais_issqn(rs.getInt("cod_pais_issqn"));
				det.setNum_processo_issqn(rs.getString("num_processo_issqn"));
				det.setIndic_incent_issqn(rs.getInt("indic_incent_issqn"));
				det.setCest(rs.getInt("cest"));
				det.setVl_bc_icms_uf_dest(rs.getDouble("vl_bc_icms_uf_dest"));
				det.setPerc_fcp_uf_dest(rs.getDouble("perc_fcp_uf_dest"));
				det.setAliq_icms_uf_dest(rs.getDouble("aliq_icms_uf_dest"));
				det.setAliq_icms_inter(rs.getDouble("aliq_icms_inter"));
				det.setPerc_icms_inter_part(rs.getDouble("perc_icms_inter_part"));
				det.setVl_fcp_uf_dest(rs.getDouble("vl_fcp_uf_dest"));
				det.setVl_icms_uf_dest(rs.getDouble("vl_icms_uf_dest"));
				det.setVl_icms_uf_remet(rs.getDouble("vl_icms_uf_remet"));
				det.setNum_fci(rs.getString("num_fci"));

				// With auxiliar set, each item triggers two more queries keyed by its own
				// id_nfdet, so an invoice with 20 items runs 41 queries in total; each nested list
				// is null when that item has no matching rows.
				if (isAuxiliar()) {
					det.setNfDetMed(nfDetMedDAO.getByIdNfDet(det.getId_nfdet()));
					det.setNfDetExport(nfDetExportDAO.getNfDetExportByIdNfDet(det.getId_nfdet()));
				}

				dets.add(det);
			}

			// Returning inside the try lets try-with-resources close ps after the list is
			// complete; an SQLException thrown while mapping a row propagates and the rows
			// gathered so far are discarded.
			return dets;
		}
	}

	/**
	 * @return the auxiliar
	 */
	public boolean isAuxiliar() {
		return auxiliar;
	}

	/**
	 * @param auxiliar the auxiliar to set
	 */
	public void setAuxiliar(boolean auxiliar) {
		// Must be called before getByIdNf to take effect; the flag is read before the query and
		// again for every row, and the helper DAOs exist only if it was true at the start of the
		// call.
		this.auxiliar = auxiliar;
	}
}
