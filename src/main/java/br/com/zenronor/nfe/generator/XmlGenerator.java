/*
 * Configures one XStream used both to write request DTOs and to parse the replies. Permissions and
 * tolerance come first, then the number and attribute converters, then which fields become XML
 * attributes. Root aliases and implicit collections follow. Request DTOs are aliased by their root
 * tag and reply DTOs by theirs, so the same instance serves both directions. Repeated child groups
 * are written as sibling elements rather than inside a wrapping list element.
 */
package br.com.zenronor.nfe.generator;

import br.com.zenronor.nfe.generator.ccorrecao.EventoXML;
import br.com.zenronor.nfe.generator.consulta.ConsReciNfeDTO;
import br.com.zenronor.nfe.generator.consulta.ConsSitNfeDTO;
import br.com.zenronor.nfe.generator.consulta.ConsStatServDTO;
import br.com.zenronor.nfe.generator.dpec.consulta.ConsDPEC;
import br.com.zenronor.nfe.generator.dpec.consulta.RetConsDPEC;
import br.com.zenronor.nfe.generator.dpec.recepcao.EnvDPEC;
import br.com.zenronor.nfe.generator.dpec.retrecepcao.RetDPEC;
import br.com.zenronor.nfe.generator.envio.AutXmlDTO;
import br.com.zenronor.nfe.generator.envio.CobrDTO;
import br.com.zenronor.nfe.generator.envio.CobrDupDTO;
import br.com.zenronor.nfe.generator.envio.DetDTO;
import br.com.zenronor.nfe.generator.envio.DetExport;
import br.com.zenronor.nfe.generator.envio.IdeDTO;
import br.com.zenronor.nfe.generator.envio.InfAdicDTO;
import br.com.zenronor.nfe.generator.envio.InfAdicObsContDTO;
import br.com.zenronor.nfe.generator.envio.InfNfeDTO;
import br.com.zenronor.nfe.generator.envio.MedXML;
import br.com.zenronor.nfe.generator.envio.NfeXML;
import br.com.zenronor.nfe.generator.envio.ProdDTO;
import br.com.zenronor.nfe.generator.envio.RefCteDto;
import br.com.zenronor.nfe.generator.envio.RefEcfListDto;
import br.com.zenronor.nfe.generator.envio.RefNfListDto;
import br.com.zenronor.nfe.generator.envio.RefNfeDto;
import br.com.zenronor.nfe.generator.envio.RefNfpListDto;
import br.com.zenronor.nfe.generator.envio.TranspDTO;
import br.com.zenronor.nfe.generator.envio.TranspVolDTO;
import br.com.zenronor.nfe.generator.envio.TranspVolLacreDTO;
import br.com.zenronor.nfe.generator.envio.attributes.Id;
import br.com.zenronor.nfe.generator.envio.attributes.NItem;
import br.com.zenronor.nfe.generator.envio.attributes.Xmlns;
import br.com.zenronor.nfe.generator.envio.converter.DoubleConverter;
import br.com.zenronor.nfe.generator.envio.converter.FloatConverter;
import br.com.zenronor.nfe.generator.envio.converter.IdConverter;
import br.com.zenronor.nfe.generator.envio.converter.NItemConverter;
import br.com.zenronor.nfe.generator.envio.converter.XmlnsConverter;
import br.com.zenronor.nfe.generator.inutilizacao.InutNfeDTO;
import br.com.zenronor.nfe.generator.retorno.ProtNfeDTO;
import br.com.zenronor.nfe.generator.retorno.RetCancNfeDTO;
import br.com.zenronor.nfe.generator.retorno.RetConsReciNfeDTO;
import br.com.zenronor.nfe.generator.retorno.RetConsSitNFe;
import br.com.zenronor.nfe.generator.retorno.RetConsStatServDTO;
import br.com.zenronor.nfe.generator.retorno.RetEnvNfeDTO;
import br.com.zenronor.nfe.generator.retorno.RetEventoDTO;
import br.com.zenronor.nfe.generator.retorno.RetInutNfeDTO;

import com.thoughtworks.xstream.XStream;

/**
 * Builds the XStream that writes the requests and reads the replies. Every call returns a new
 * instance, because callers add their own aliases and permissions to it.
 */
public class XmlGenerator {

	public static XStream getXStream() {
		XStream x = new XStream();
		// XStream refuses unlisted types when reading; the project's DTOs are all allowed.
		x.allowTypesByWildcard(new String[] { "br.com.zenronor.nfe.**" });
		// Replies carry elements the DTOs lack (Signature, procEventoNFe...).
		x.ignoreUnknownElements();
		// A java.sql.Date in a java.util.Date field is written as yyyy-MM-dd, without a class attribute.
		x.addDefaultImplementation(java.sql.Date.class, java.util.Date.class);
		// Patterns handed to the converters give two decimal places for Double values and four for
		// Float values. Fields that must carry four decimals with other types hold preformatted
		// text instead, as CIDEXML.qBCProd and ExportInd.qExport do.
		x.registerConverter(new DoubleConverter("#0.00"));
		x.registerConverter(new FloatConverter("#0.0000"));
		// These converters cover the attribute wrapper types that useAttributeFor turns into
		// attributes below, since XStream writes an attribute only through a single-value
		// converter. The two VersaoConverter classes share a simple name, so both are fully
		// qualified.
		x.registerConverter(new IdConverter());
		x.registerConverter(new NItemConverter());
		x.registerConverter(new XmlnsConverter());
		x.registerConverter(new br.com.zenronor.nfe.generator.envio.converter.VersaoConverter());
		x.registerConverter(new br.com.zenronor.nfe.generator.retorno.converter.VersaoConverter());
		// Xmlns, Id, NItem and the reply Versao become attributes wherever they appear, chosen by
		// type alone.
		x.useAttributeFor(Xmlns.class);
		x.useAttributeFor(Id.class);
		x.useAttributeFor(NItem.class);
		x.useAttributeFor(br.com.zenronor.nfe.generator.retorno.attributes.Versao.class);
		// By field name, so InfEventoDTO.verEvento, of the same type, stays an element.
		x.useAttributeFor("versao", br.com.zenronor.nfe.generator.envio.attributes.Versao.class);
		// Any String field named Id is also an attribute, for DTOs that hold the key as plain text
		// instead of the Id wrapper.
		x.useAttributeFor("Id", String.class);
		// Only xCampo of obsCont is an attribute; xTexto stays a child, giving <obsCont
		// xCampo="..."><xTexto>...</xTexto></obsCont>.
		x.useAttributeFor(InfAdicObsContDTO.class, "xCampo");

		// Root element names. Without them XStream writes, and expects on reading, the fully
		// qualified class name as the tag.
		x.alias("NFe", NfeXML.class);
		x.alias("inutNFe", InutNfeDTO.class);
		x.alias("consSitNFe", ConsSitNfeDTO.class);
		x.alias("consStatServ", ConsStatServDTO.class);
		x.alias("consReciNFe", ConsReciNfeDTO.class);
		x.alias("evento", EventoXML.class);
		x.alias("envDPEC", EnvDPEC.class);
		x.alias("consDPEC", ConsDPEC.class);
		// Reply roots used when parsing answers. fromXML picks the DTO class from the root tag, so
		// a new reply type needs its alias here.
		x.alias("protNFe", ProtNfeDTO.class);
		x.alias("retConsSitNFe", RetConsSitNFe.class);
		x.alias("retInutNFe", RetInutNfeDTO.class);
		x.alias("retConsStatServ", RetConsStatServDTO.class);
		x.alias("retEnviNFe", RetEnvNfeDTO.class);
		x.alias("retConsReciNFe", RetConsReciNfeDTO.class);
		x.alias("retEvento", RetEventoDTO.class);
		x.alias("retCancNFe", RetCancNfeDTO.class);
		x.alias("retDPEC", RetDPEC.class);
		x.alias("retConsDPEC", RetConsDPEC.class);

		// Each list item is written as a repeated sibling named by the third argument, with no
		// wrapper. Two det entries appear as <det nItem="1">...</det><det nItem="2">...</det>
		// directly inside the InfNfeDTO element.
		x.addImplicitCollection(InfNfeDTO.class, "autXML", "autXML", AutXmlDTO.class);
		x.addImplicitCollection(InfNfeDTO.class, "det", "det", DetDTO.class);
		// Five IdeDTO lists of different item types are all written under the one tag NFref, so
		// refNFe, refNFP, refCTe and refECF entries each become their own NFref sibling.
		x.addImplicitCollection(IdeDTO.class, "refNFe", "NFref", RefNfeDto.class);
		x.addImplicitCollection(IdeDTO.class, "NFref", "NFref", RefNfListDto.class);
		x.addImplicitCollection(IdeDTO.class, "refNFP", "NFref", RefNfpListDto.class);
		x.addImplicitCollection(IdeDTO.class, "refCTe", "NFref", RefCteDto.class);
		x.addImplicitCollection(IdeDTO.class, "refECF", "NFref", RefEcfListDto.class);
		x.addImplicitCollection(ProdDTO.class, "detExport", "detExport", DetExport.class);
		x.addImplicitCollection(ProdDTO.class, "med", "med", MedXML.class);
		x.addImplicitCollection(TranspDTO.class, "vol", "vol", TranspVolDTO.class);
		x.addImplicitCollection(TranspVolDTO.class, "lacres", "lacres", TranspVolLacreDTO.class);
		x.addImplicitCollection(CobrDTO.class, "dup", "dup", CobrDupDTO.class);
		x.addImplicitCollection(InfAdicDTO.class, "obsCont", "obsCont", InfAdicObsContDTO.class);
		// Both trailer fields are written under the one tag reboque, so up to two trailers appear
		// as repeated reboque elements.
		x.aliasField("reboque", TranspDTO.class, "reboque1");
		x.aliasField("reboque", TranspDTO.class, "reboque2");
		return x;
	}
}
