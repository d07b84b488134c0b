package br.com.zenronor.nfe.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import br.com.zenronor.nfe.NotaFixture;
import br.com.zenronor.nfe.dto.NfDTO;

public class NfDAOTest {

	@Test
	public void leNotaComItensEnderecosEObservacoes() throws Exception {
		NfDTO nf = NotaFixture.nova(3001, "L");
		assertEquals("L", nf.getStatus());
		assertEquals("3.10", nf.getVersao_layout());
		assertEquals(2, nf.getNfdet().size());
		assertEquals("00", nf.getNfdet().get(0).getCst_icms());
		assertEquals("40", nf.getNfdet().get(1).getCst_icms());
		assertEquals("84713012", nf.getNfdet().get(0).getCod_ncm());
		assertEquals(1310100, nf.getEndereco_emitente().getCep());
		assertEquals(3509502, nf.getEndereco_destinatario().getCod_municipio());
		assertNull(nf.getEndereco_entrega());
		assertEquals("PEDIDO", nf.getObs().get(0).getCampo());
		assertEquals(1, nf.getVols().size());
	}

	@Test
	public void updateNFGravaStatus() throws Exception {
		NfDTO nf = NotaFixture.nova(3002, "L");
		nf.setStatus("V");
		nf.setDigest_value("abc=");
		NfDAO dao = new NfDAO();
		assertEquals(1, dao.updateNF(nf));
		nf = dao.getNfByNumero(1, "55", "1", 3002);
		assertEquals("V", nf.getStatus());
		assertEquals("abc=", nf.getDigest_value());
	}
}
