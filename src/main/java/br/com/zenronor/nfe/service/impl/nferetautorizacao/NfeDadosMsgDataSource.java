/*
 * Lets a NfeRetAutorizacaoStub data message be written lazily through the Axis2 data-source
 * contract, with the message serializing itself onto the given writer.
 */
package br.com.zenronor.nfe.service.impl.nferetautorizacao;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class NfeDadosMsgDataSource
extends ADBDataSource {
    /**
     * The object serialize writes; the bean handed to the superclass is kept separately from it.
     */
    final NfeRetAutorizacaoStub.NfeDadosMsg dadosMsg;
    private final OMFactory factory;

    NfeDadosMsgDataSource(NfeRetAutorizacaoStub.NfeDadosMsg nfeDadosMsg, ADBBean bean, QName qName, OMFactory omFactory) {
        super(bean, qName);
        this.dadosMsg = nfeDadosMsg;
        this.factory = omFactory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The fixed MY_QNAME names the element, so the constructor's QName has no effect on the
        // output here.
        this.dadosMsg.serialize(NfeRetAutorizacaoStub.NfeDadosMsg.MY_QNAME, this.factory, xmlWriter);
    }
}
