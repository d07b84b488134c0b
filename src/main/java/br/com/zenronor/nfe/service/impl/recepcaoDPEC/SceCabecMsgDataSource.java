/*
 * Lets Axiom write a SceCabecMsg element only when needed. The data source holds the owning bean
 * and a factory, and on serialization it hands the writer to that owner.
 */
package br.com.zenronor.nfe.service.impl.recepcaoDPEC;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class SceCabecMsgDataSource extends ADBDataSource {
    final SCERecepcaoRFBStub.SceCabecMsg owner;
    private final OMFactory factory;

    SceCabecMsgDataSource(SCERecepcaoRFBStub.SceCabecMsg owner, ADBBean bean, QName qName, OMFactory factory) {
        super(bean, qName);
        this.owner = owner;
        this.factory = factory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Uses parentQName, the qName the superclass received from the constructor, so the element
        // name is chosen by whoever creates this source.
        owner.serialize(this.parentQName, this.factory, xmlWriter);
    }

}
