/*
 * Queries the status of one invoice by its access key and returns the reply bound to a
 * RetConsSitNFe object. The request is a ConsSitNfeDTO serialized by the XStream from
 * XmlGenerator, stripped of layout whitespace and wrapped in nfeDadosMsg. The endpoint comes from
 * NFeConfig under key NFeConsultaProtocolo. The reply text is printed, and then the same XStream
 * reads it back after being limited to an allowed set of types. Each call overwrites the request
 * and reply fields.
 */
package br.com.zenronor.nfe.service;

import br.com.zenronor.nfe.generator.XmlGenerator;
import br.com.zenronor.nfe.generator.consulta.ConsSitNfeDTO;
import br.com.zenronor.nfe.generator.envio.attributes.Versao;
import br.com.zenronor.nfe.generator.retorno.RetConsSitNFe;
import br.com.zenronor.nfe.service.impl.nfeconsulta.NfeConsulta2Stub;
import br.com.zenronor.nfe.service.util.NfeServiceUtilities;
import br.com.zenronor.nfe.service.util.repositorio.NfeServiceUtilitiesRepositorio;
import br.com.zenronor.nfe.util.NFeConfig;
import br.com.zenronor.nfe.view.NfeMain;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.StringReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Map;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

public class NfeConsultaNFService {

	private ConsSitNfeDTO consSitNFe;
	private RetConsSitNFe retConsSitNFe;
	/**
	 * The same 3.10 goes into the request object and into the header's data version, so the two
	 * always agree.
	 */
	private Versao VersaoConsulta = new Versao("3.10");

	public RetConsSitNFe nfeconsultaNf(String chNFe, int cUF, int tpAmb, String certPass) throws FactoryConfigurationError, Exception {
		consSitNFe = new ConsSitNfeDTO(tpAmb, chNFe, VersaoConsulta);
		retConsSitNFe = new RetConsSitNFe();
		String url;
		NFeConfig cfg = new NFeConfig(true);

		// Verifica se o ambiente é de HOMOLOGAÇÃO ou PRODUÇÃO
		if (NfeMain.TP_AMB == NfeMain.TP_AMB_PRODUCAO)
			url = cfg.Le(NfeMain.ID_EMPRESA, "Producao.3.10", "NFeConsultaProtocolo", "");
		else
			url = cfg.Le(NfeMain.ID_EMPRESA, "Homologacao.3.10", "NFeConsultaProtocolo", "");

		NfeConsulta2Stub.NfeCabecMsg cabecMsg = new NfeConsulta2Stub.NfeCabecMsg();
		cabecMsg.setCUF(Integer.toString(cUF));
		cabecMsg.setVersaoDados(VersaoConsulta.getVersao());
		NfeConsulta2Stub.NfeCabecMsgE cabecMsgE = new NfeConsulta2Stub.NfeCabecMsgE();
		cabecMsgE.setNfeCabecMsg(cabecMsg);

		XStream xstream = XmlGenerator.getXStream();
		String nfeDadosMsg = "<nfeDadosMsg>" + xstream.toXML(consSitNFe) + "</nfeDadosMsg>";
		// Tabs and line breaks are removed, and a run of n spaces shrinks to n mod 2. A single
		// space left beside a tag is then dropped. For example, "<a>\n\t\t<b>" becomes "<a><b>".
		nfeDadosMsg = nfeDadosMsg.replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll("  ", "").replaceAll("  ", " ").replaceAll("> <", "><")
				.replaceAll(" </", "></").replaceAll("> ", ">").trim();

		// Verifica se é o método de caregar os certificados a partir do REPOSITÓRIO ou do diretório dinamico
		if (NfeMain.REPOSITORIO.equals("S")) {
			NfeServiceUtilitiesRepositorio.setProperties(certPass);
		}
		else {
			NfeServiceUtilities.setPropertiesDinamico(certPass);
		}

		String retorno = null;
		XMLStreamReader Dados = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(nfeDadosMsg));
		NfeConsulta2Stub.NfeDadosMsg dadosMsg = NfeConsulta2Stub.NfeDadosMsg.Factory.parse(Dados);
		NfeConsulta2Stub stub = new NfeConsulta2Stub(url);
		retorno = stub.nfeConsultaNF2(dadosMsg, cabecMsgE).getExtraElement().toString();
		System.out.println(retorno);
		// Permissions are added just before the reply is read. The reply's root must map to
		// RetConsSitNFe, or the cast fails with ClassCastException.
		restringeTipos(xstream);
		retConsSitNFe = (RetConsSitNFe) xstream.fromXML(retorno);

		return retConsSitNFe;
	}

	/**
	 * Starts by denying every type. It then admits null, primitives, String, BigDecimal,
	 * BigInteger, any Collection or Map implementation, and any class in br.com.zenronor.nfe or
	 * its subpackages. A reply naming any other type makes fromXML throw.
	 */
	private static void restringeTipos(XStream xstream) {
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.allowTypes(new Class[] { String.class, BigDecimal.class, BigInteger.class });
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(Map.class);
		xstream.allowTypesByWildcard(new String[] { "br.com.zenronor.nfe.**" });
	}
}
