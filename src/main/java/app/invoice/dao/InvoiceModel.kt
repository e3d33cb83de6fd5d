/*
 * Serves as the view model behind the invoice screens, handing reads and writes to an
 * InvoiceRepository built from the invoice DAO at construction. Reads return LiveData straight
 * from the repository. Writes are launched on the IO dispatcher inside a scope that onCleared
 * cancels. searchInvoices builds one raw SQL string: a fixed base query, then filter clauses
 * chosen by its arguments, then an ordering. The search term goes in as bound arguments through
 * SimpleSQLiteQuery.
 */
package app.invoice.dao

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import app.invoice.ui.InvoiceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.gardeto.smb.invoice.database.InvoiceDatabase

class InvoiceModel(application: Application):AndroidViewModel(application) {
    /**
     * A SupervisorJob keeps one failed write from cancelling the other coroutines in the scope.
     */
    private val parentJob = SupervisorJob()
    val scope = CoroutineScope(parentJob + Dispatchers.Main)
    val dao : InvoiceRepository
    init {
        // The view model's scope is passed to the database getter along with the application.
        val  invoiceDao = InvoiceDatabase.companion.getDatabase(application,scope).invoiceDao()
        dao = InvoiceRepository(invoiceDao)
    }

    override fun onCleared() {
        parentJob.cancel()
    }

    fun searchInvoices(statusList: List<String?>?, searchTerm:String = "" , filterBy:String = "", groupByDate:String = " ", startDate:Long?=null, endDate:Long?= null, overdue:Boolean = false): LiveData<List<InvoiceListItem>> {
        // Subquery a keeps invoices whose business and customer are not soft-deleted. Subquery b
        // keeps, for each customer, the address row whose valid_since equals that customer's
        // maximum. The LEFT JOIN keeps invoices with no address, leaving ZIPCODE and COUNTRY null.
        // "WHERE 1" lets every later filter begin with AND.
        var query = "select * from (SELECT " +
                "             DISTINCT INVOICE_SEQ_NUM,INVOICE_ID,INVOICE_DATE,INVOICE_CURRENCY," +
                "             INVOICE_TYPE,INVOICE_NAME,DUE_DATE,CREATED_DATE,INVOICE_STATUS,INVOICE_DESCRIPTION," +
                "             TOTAL_AMT_INCL,TOTAL_PYMT_RECEIVED,OUTSTANDING_PAYMENT,LAST_PAYMENT_DATE," +
                "             COMPANY_LOGO,owned_business_info.BUSINESS_NAME,customer_info.FIRST_NAME, customer_info.KEY_PERSONAL_NAME, " +
                "invoice.customer_id as custid" +
                " from invoice " +
                "             INNER JOIN owned_business_info on owned_business_info.BUSINESS_ID = invoice.BUSINESS_ID" +
                "             INNER JOIN customer_info on invoice.CUSTOMER_ID = customer_info.CUSTOMER_ID" +
                "             WHERE owned_business_info.IS_SOFT_DELETED = 0 AND customer_info.IS_SOFT_DELETED = 0 AND" +
                "             invoice.IS_SOFT_DELETED =0 order by invoice_date desc) as a " +
                "             LEFT JOIN " +
                " (SELECT  ZIPCODE,COUNTRY, CUSTOMER_INFO.customer_id as addinfocustid, valid_since from   address_info,CUSTOMER_INFO " +
                "   WHERE CUSTOMER_INFO.CUSTOMER_ID = ADDRESS_INFO.customer_id and  ADDRESS_INFO.IS_SOFT_DELETED = 0 and CUSTOMER_INFO.IS_SOFT_DELETED = 0 " +
                "  and valid_since = (select max(valid_since) from ADDRESS_INFO where ADDRESS_INFO.customer_id = addinfocustid)" +
                ") as b " +
                " on b.addinfocustid = a.custid " +
                "WHERE 1 "
        // bound values for the search term placeholders
        val args = ArrayList<Any>()

        // Overdue with a range keeps invoices whose DUE_DATE falls between the two values,
        // inclusive, and whose balance is non-zero. Cancelled, fully paid, draft and invalid
        // invoices are left out.
        if(overdue == true && startDate!=null && endDate!=null){
            query += " AND DUE_DATE between $startDate AND $endDate" +
                    " AND OUTSTANDING_PAYMENT!=${0.0} AND INVOICE_STATUS NOT IN ('${InvoiceStatus.CANCELLED}'," +
                    "'${InvoiceStatus.FULLY_PAID}','${InvoiceStatus.DRAFT}','${InvoiceStatus.INVALID}')"
        }else if(overdue == true){
            // Overdue with no full range treats DUE_DATE as Unix seconds and compares its calendar
            // date with today. This branch also runs when only one of the two dates is given.
            query += " AND date(DUE_DATE,'unixepoch') < CURRENT_DATE" +
                    " AND OUTSTANDING_PAYMENT!=${0.0} AND INVOICE_STATUS NOT IN ('${InvoiceStatus.CANCELLED}'," +
                    "'${InvoiceStatus.FULLY_PAID}','${InvoiceStatus.DRAFT}','${InvoiceStatus.INVALID}')"
        }else{
            Log.d("Query",groupByDate + " " + filterBy + " " + searchTerm)
            if(!statusList.isNullOrEmpty()){
                Log.d("Query ",statusList.joinToString("','","'","'"))
                // A list of PAID and DRAFT becomes 'PAID','DRAFT' inside IN (...).
                query += "AND INVOICE_STATUS IN (${statusList.joinToString("','","'","'")}) "
            }
            if(searchTerm.isNotBlank()){
                query += "AND ${"( INVOICE_NAME LIKE ?" +
                        " OR INVOICE_DESCRIPTION LIKE ?" +
                        " OR a.BUSINESS_NAME LIKE ?"  +
                        " OR a.FIRST_NAME LIKE ?"}) "
                // All four placeholders bind the same pattern, so "acme" is bound as "%acme%" four
                // times.
                repeat(4) { args.add("%$searchTerm%") }
            }
            // The default groupByDate is " ", which is blank, so grouping is skipped unless a
            // label is passed. An unmatched label adds no clause, and the date range below is then
            // not applied either.
            if(groupByDate.isNotBlank() && filterBy.isNotBlank())
                when(groupByDate){
                    "This Month" -> {
                        query += " AND ${"strftime('%Y-%m',datetime($filterBy,'unixepoch')) = strftime('%Y-%m','now') "}"
                    }
                    "This Year" -> {
                        query += " AND ${"strftime('%Y',datetime($filterBy,'unixepoch')) = strftime('%Y','now') "}"
                    }
                    "This Week" -> {
                        // %W numbers weeks starting on Monday, and the year is compared together
                        // with the week.
                        query += " AND ${"strftime('%Y-%W', datetime($filterBy,'unixepoch')) = strftime('%Y-%W', 'now') "}"
                    }
                }
            else if(startDate!=null && endDate!=null && filterBy.isNotBlank()){
                // filterBy names the column to compare, and the BETWEEN bounds are inclusive.
                query += " AND $filterBy between $startDate and $endDate "
            }
        }

        query += " order by INVOICE_DATE desc"
        Log.d("Query ",query)
        // args stays empty unless a search term was given.
        return dao.getInvoiceSummary(SimpleSQLiteQuery(query, args.toTypedArray()))
    }

    fun getAllInvoices(): LiveData<List<InvoiceListItem>> {
        return dao.getAllInvoices()
    }

    fun getInvoiceById(invoiceId: String): LiveData<Invoice?> {
        return dao.getInvoiceById(invoiceId)
    }

    /**
     * Each write returns its Job, and cancelling the scope in onCleared stops writes still
     * pending.
     */
    fun deleteInvoiceSeqById(invoiceId : Int) = scope.launch(Dispatchers.IO) {
        dao.softDeleteInvoice(invoiceId)
    }

    fun updateInvoice(invoice: Invoice) = scope.launch(Dispatchers.IO) {
        dao.updateInvoice(invoice)
    }
}
