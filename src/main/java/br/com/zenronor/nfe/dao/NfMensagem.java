/*
 * Reads every code from gestao.nfemsg whose efeito is 'D' into an int array. It uses a scrollable
 * result set so the row count is known before the array is filled.
 */
package br.com.zenronor.nfe.dao;

import br.com.zenronor.nfe.dao.connection.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class NfMensagem {

public int[] getDenegados() throws ClassNotFoundException, SQLException{
    Connection con = ConnectionFactory.getConnection();
    PreparedStatement st = null;
    ResultSet rs = null;
    String sql = "select codigo from gestao.nfemsg WHERE efeito = 'D'";
    // The scroll-insensitive type is what allows last() and beforeFirst() to move the cursor. With
    // three matching rows, getRow() after last() gives 3 and the array gets length 3; with no rows
    // it gives 0 and an empty array comes back.
    st = con.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
    try {
        rs = st.executeQuery();
        rs.last();
        int rows = rs.getRow();
        rs.beforeFirst();
        int denegados[] = new int[rows];
        int cont = 0;
        while (rs.next()) {
            denegados[cont] = rs.getInt("codigo");
            cont++;
        }
        return denegados;
    } finally {
        st.close();
    }
    }
}
