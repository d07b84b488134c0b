/*
 * Exposes a NfeRecepcao2Stub NfeCabecMsgE element to Axis2 as a data source, producing its XML
 * lazily through the element's own serialize method.
 */
package br.com.zenronor.nfe.service.impl.nferecepcao;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class NfeCabecMsgEDataSource
extends ADBDataSource {
    final NfeRecepcao2Stub.NfeCabecMsgE cabecMsgE;
    private final OMFactory factory;

    NfeCabecMsgEDataSource(NfeRecepcao2Stub.NfeCabecMsgE nfeCabecMsgE, ADBBean bean, QName qName, OMFactory omFactory) {
        super(bean, qName);
        this.cabecMsgE = nfeCabecMsgE;
        this.factory = omFactory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Always serialized under NfeCabecMsgE.MY_QNAME; the QName given to the constructor is
        // stored by the superclass but never consulted here.
        this.cabecMsgE.serialize(NfeRecepcao2Stub.NfeCabecMsgE.MY_QNAME, this.factory, xmlWriter);
    }
}
