package br.com.zenronor.nfe.generator;

import br.com.zenronor.nfe.dao.NfXmlDAO;
import br.com.zenronor.nfe.dto.NfDTO;
import br.com.zenronor.nfe.generator.retorno.InfProtDTO;
import br.com.zenronor.nfe.generator.retorno.ProtNfeDTO;
import br.com.zenronor.nfe.generator.retorno.attributes.Versao;
import br.com.zenronor.nfe.util.NFeConfig;
import br.com.zenronor.nfe.util.VersaoConvert;
import br.com.zenronor.nfe.view.NfeMain;

import com.thoughtworks.xstream.XStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

import javax.crypto.BadPaddingException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Classe responsável por gerar o xml a ser gravado em disco com o protocolo de autorização da NF-e, de cancelamento, evento, etc.
 *
 */
public class ProcNfeFactory {
	/**
	 * These statics are shared and reused by every call, so concurrent calls can overwrite each
	 * other's parsed document and output buffer.
	 */
	private static Document doc = null;
	private static DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	private static ByteArrayOutputStream os = new ByteArrayOutputStream();
	private static TransformerFactory tf = TransformerFactory.newInstance();
	private static Transformer trans;;

	/**
	 * Método que retorna o xml processado a ser gravado em disco como protocolo de uma NF-e.
	 * 
	 * @param nf NF-e autorizada.
	 * @return Xml com o protocolo gerado
	 * @throws ProcNfeFactoryException Erros relacionados a classe
	 */
	public static String createProcNfe(NfDTO nf) throws ProcNfeFactoryException {

		XStream xstream = XmlGenerator.getXStream();

		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\""
				+ VersaoConvert
						.FormatConvert(nf.getVersao_layout() == null ? "" : nf.getVersao_layout().trim())
				+ "\">";

		// recupera o xml da NF-e autorizada e transforma em um arquivo manipulável
		// pela API do SUN da JAVA
		
		// Obter a implementação de DocumentBuilderFactory
		factory.setNamespaceAware(false);

		NfXmlDAO nfXmlDAO = new NfXmlDAO();

		// Recupera o xml da NF-e
		String xml_nfe = "";
		try {
			xml_nfe = nfXmlDAO.getNfXml( nf.getId_nf() , "E");
		} catch (ClassNotFoundException e) {
			throw new ProcNfeFactoryException("nfXmlDAO.getXml ClassNotFoundException: " + e.getMessage());
		} catch (SQLException e) {
			throw new ProcNfeFactoryException("nfXmlDAO.getXml SQLException: " + e.getMessage());
		}

		try {
			// Rejecting DOCTYPE declarations stops the stored xml from pulling in external
			// entities during parsing.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// The stored xml declares UTF-8, so its bytes are taken in UTF-8.
			doc = factory.newDocumentBuilder().parse(
					new ByteArrayInputStream(xml_nfe.getBytes(StandardCharsets.UTF_8)));
		} catch (SAXException e) {
			throw new ProcNfeFactoryException("SAXException: " + e.getMessage());
		} catch (IOException e) {
			throw new ProcNfeFactoryException(e.getMessage());
		} catch (ParserConfigurationException e) {
			throw new ProcNfeFactoryException(e.getMessage());
		}

		NodeList nodeList = doc.getElementsByTagName("NFe"); // chama o no da
																// NF-e
		Node node = nodeList.item(0); // armazena o conteudo da NF-e em um nó
		node.getAttributes(); // pega os atributos do nó da NF-e

		// Converte o Node para String

		os.reset();
		try {
			trans = tf.newTransformer();
			trans.transform(new DOMSource(node), new StreamResult(os));
		} catch (TransformerException e) {
			throw new ProcNfeFactoryException(e.getMessage());
		}

		// Elimina o cabeçalho do xml, para ficar um xml dentro do outro
		StringBuffer sb = new StringBuffer(os.toString(StandardCharsets.UTF_8));
		// Removes the first 38 characters, which assumes the transformer output starts with an xml
		// declaration of exactly that length; any other prefix cuts into the NFe element.
		sb.delete(0, 38);
		 
		xml = xml.concat(sb.toString());

		// Preenche o protocolo 
		ProtNfeDTO prot = new ProtNfeDTO();

		prot.setVersao(new Versao(VersaoConvert.FormatConvert(nf.getVersao_layout() == null ? "" : nf.getVersao_layout().trim())));

		InfProtDTO inf = new InfProtDTO();
		inf.setId("NFe" + nf.getNum_protocolo());
		inf.setTpAmb(nf.getTp_amb());
		inf.setVerAplic("SVRS");
		inf.setChNFe(nf.getChave_acesso_nfe());

		//Convert Date e Time para o padrão do protocolo
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dhRecbto = sdf.format( nf.getDt_protocolo() );
		dhRecbto = dhRecbto.concat("T" + nf.getHr_protocolo());
		
		// Se estiver no horário de verão, retorna a timezone de Brasília + 1 hora
		NFeConfig cfg = new NFeConfig(false);
		// A missing TimeZone setting (null) counts as 0 (-03:00); a non-numeric one throws
		// NumberFormatException here.
		String tz = cfg.Le(NfeMain.ID_EMPRESA , "Geral", "TimeZone", "");
		Integer timeZone = (tz == null) ? NfeMain.TIMEZONE_3 : Integer.parseInt( tz );
		
		// A value of 1 selects the -02:00 offset; every other value falls back to -03:00.
		if(timeZone == NfeMain.TIMEZONE_2){
			dhRecbto += "-02:00";
		}else{
			dhRecbto += "-03:00";
		}		
		
		inf.setDhRecbto(dhRecbto);
		inf.setNProt(nf.getNum_protocolo());
		inf.setDigVal(nf.getDigest_value());
		inf.setCStat(nf.getCod_status_nfe());
		inf.setXMotivo(nf.getDesc_status_nfe());
		prot.setInfProt(inf);

		xstream.alias("protNFe", ProtNfeDTO.class);
		// Renders Id as an attribute of infProt rather than as a child element.
		xstream.useAttributeFor(InfProtDTO.class, "Id");

		// Seta a variavel xml com o valor recuperado 
		xml = xml.concat(
				xstream.toXML(prot)
				.replaceAll("\n","")
				.replaceAll("\r","")
				.replaceAll("\t","")
				.replaceAll("  "," ")
				.replaceAll("> <","><")
				.replaceAll("> ",">")
				.replaceAll(" <","<")
				.trim() 
				);
	
		xml = xml.concat("</nfeProc>");

		return xml;
	}
	
	/**
	 * Método que retorna o xml processado de cancelamento de NF-e.
	 * 
	 * @param nf NF-e cancelada.
	 * @return Xml com o protocolo gerado
	 * @throws ProcNfeFactoryException Erros relacionados a classe
	 * @throws BadPaddingException 
	 */
	public static String createProcCancNFe(NfDTO nf) throws ProcNfeFactoryException, BadPaddingException {

		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<procCancNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\""
						+ VersaoConvert.FormatConvert(nf.getVersao_layout() == null ? "" : nf.getVersao_layout().trim()) +"\">";

		NfXmlDAO nfXmlDAO = new NfXmlDAO();
		
		String xml_sc;
		String xml_c;
		try {
			xml_sc = nfXmlDAO.getNfXml( nf.getId_nf() , "SC");
			xml_c = nfXmlDAO.getNfXml( nf.getId_nf() , "C");
		} catch (ClassNotFoundException e) {
			throw new ProcNfeFactoryException("nfXmlDAO.getXml ClassNotFoundException: " + e.getMessage());
		} catch (SQLException e) {
			throw new ProcNfeFactoryException("nfXmlDAO.getXml SQLException: " +  e.getMessage());
		}
		
		// Elimina o cabeçalho do xml, para ficar um xml dentro do outro
		StringBuffer sb = new StringBuffer(xml_sc);
		// Removes a fixed 54-character prefix from the stored "SC" xml, so its header must always
		// have exactly that length.
		sb.delete(0, 54);
		
		// adiciona o xml no outro
		xml = xml.concat(sb.toString());
		
		// Acrescenta o xml "C" que contém o protocolo da solicitação de cancelamento
		xml = xml.concat(xml_c);
		
		xml = xml.concat("</procCancNFe>");
		
		return xml;
	}
	
	/**
	 * Método que retorna o conteúdo do arquivo xml do procEventoNFe.
	 * 
	 * @param id_nf Código usado no banco de dados da aplicação para identificar a NF-e.
	 * @param id_nfevento ID gerado da NF-e Evento
	 * @return Xml com o protocolo gerado
	 * @throws ProcNfeFactoryException Erros relacionados a classe
	 */
	public static String createProcEventoNfe(int id_nf, int id_nfevento) throws ProcNfeFactoryException {

		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<procEventoNFe versao=\"1.00\" xmlns=\"http://www.portalfiscal.inf.br/nfe\">";

		NfXmlDAO nfXmlDAO = new NfXmlDAO();
		
		try {
			// The stored event xml is inserted as is between the opening and closing procEventoNFe
			// tags.
			xml += nfXmlDAO.getNfXmlCC( id_nf, id_nfevento );
		} catch (ClassNotFoundException e) {
			throw new ProcNfeFactoryException("nfXmlDAO.getXml ClassNotFoundException: " + e.getMessage());
		} catch (SQLException e) {
			throw new ProcNfeFactoryException("nfXmlDAO.getXml SQLException: " +  e.getMessage());
		}
		
		xml += "</procEventoNFe>";
		
		return xml;
	}

}
