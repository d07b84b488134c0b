/*
 * Exposes a NfeRetAutorizacaoStub NfeCabecMsgE element to Axis2 as a data source, writing it
 * lazily by delegating to the element's serialize method.
 */
package br.com.zenronor.nfe.service.impl.nferetautorizacao;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class NfeCabecMsgEDataSource
extends ADBDataSource {
    final NfeRetAutorizacaoStub.NfeCabecMsgE cabecMsgE;
    private final OMFactory factory;

    /**
     * The typed element and the generic bean are passed separately; only the typed element is
     * written, and the QName here is not used as its name.
     */
    NfeCabecMsgEDataSource(NfeRetAutorizacaoStub.NfeCabecMsgE nfeCabecMsgE, ADBBean bean, QName qName, OMFactory omFactory) {
        super(bean, qName);
        this.cabecMsgE = nfeCabecMsgE;
        this.factory = omFactory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The name is always NfeCabecMsgE.MY_QNAME.
        this.cabecMsgE.serialize(NfeRetAutorizacaoStub.NfeCabecMsgE.MY_QNAME, this.factory, xmlWriter);
    }
}
