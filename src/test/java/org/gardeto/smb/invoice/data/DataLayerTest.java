package org.gardeto.smb.invoice.data;

import static org.gardeto.smb.invoice.business.ScreenDriver.closeDatabase;
import static org.gardeto.smb.invoice.business.ScreenDriver.freshStart;
import static org.gardeto.smb.invoice.invoiceDetails.PayPdfFixture.join;
import static org.gardeto.smb.invoice.invoiceDetails.PayPdfFixture.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import app.invoice.dao.*;
import kotlinx.coroutines.GlobalScope;

import org.gardeto.smb.invoice.database.InvoiceDatabase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Room on real SQLite: schema, one round trip per table through the screens' view models, payment totals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLayerTest {
    private static final Instant DAY = Instant.parse("2021-03-01T00:00:00Z");
    private Application app;

    @Before public void setUp() { app = RuntimeEnvironment.getApplication(); freshStart(); }

    @After public void tearDown() { closeDatabase(); }

    /** First value that passes ok; Room computes on its executor and posts to the main looper. */
    private static <T> T await(LiveData<T> data, Predicate<T> ok) {
        Object[] last = {null, false};
        Observer<T> observer = v -> { last[0] = v; last[1] = true; };
        data.observeForever(observer);
        try {
            for (int i = 0; i < 300; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if ((boolean) last[1] && ok.test((T) last[0])) return (T) last[0];
                Thread.sleep(10);
            }
        } catch (InterruptedException e) { throw new AssertionError(e); } finally { data.removeObserver(observer); }
        fail("no matching value, last: " + last[0]);
        return null;
    }

    private static <T> T await(LiveData<T> data) { return await(data, v -> true); }

    private int business(OwnedBusinessInfoModel vm) {
        OwnedBusinessInfo info = new OwnedBusinessInfo("Acme");
        info.businessType = "Professional"; info.firstName = "Ann"; info.lastName = "Lee"; info.keyPersonalName = "Ann";
        info.emailId = "a@acme.test"; info.phone = "1"; info.incorporationDate = DAY;
        join(OwnedBusinessInfoInsertKt.insert(vm, info));
        return await(vm.loadBusinessSummaries(), l -> l != null && !l.isEmpty()).get(0).businessId;
    }

    private int customer(CustomerInfoViewModel vm, int businessId) {
        CustomerInfo c = new CustomerInfo(businessId);
        c.businessName = "Bolt"; c.businessType = "Professional"; c.lastName = "Roe"; c.middleInitial = " "; c.commonName = " ";
        c.incorporationDate = DAY; c.keyPersonalName = "Bo"; c.emailId = "b@bolt.test"; c.phone = "2";
        c.customerStatus = "Active"; c.customerScore = "Preferred"; c.closureDate = DAY;
        run((s, cont) -> new CustomerInfoInsert(vm, c).insert((kotlin.coroutines.Continuation) cont));
        return await(vm.getCustomerListItems(), l -> l != null && !l.isEmpty()).get(0).customerId;
    }

    @Test public void schemaOpensAndValidates() {
        // A non-empty file at version 0 makes Room create the seven tables and then validate them all.
        File file = app.getDatabasePath("INVOICE_DATABASE");
        file.getParentFile().mkdirs();
        SQLiteDatabase legacy = SQLiteDatabase.openOrCreateDatabase(file, null);
        legacy.execSQL("CREATE TABLE legacy(x)");
        legacy.close();
        SupportSQLiteDatabase db = InvoiceDatabase.companion.getDatabase(app, GlobalScope.INSTANCE).getOpenHelper().getWritableDatabase();
        assertEquals(1, db.getVersion());
        try (Cursor c = db.query("SELECT count(*) FROM sqlite_master WHERE type='table' AND name IN ('OWNED_BUSINESS_INFO','CUSTOMER_INFO',"
                + "'ADDRESS_INFO','PRODUCT_INFO','INVOICE','INVOICE_DETAILS','INVOICE_PAYMENT_DETAILS')")) {
            c.moveToFirst();
            assertEquals(7, c.getInt(0));
        }
    }

    @Test public void businessAndCustomerRoundTrips() {
        OwnedBusinessInfoModel businessVm = new OwnedBusinessInfoModel(app);
        int id = business(businessVm);
        OwnedBusinessInfo stored = await(businessVm.loadBusinessById(id), b -> b != null);
        assertEquals("Ann", stored.firstName);
        stored.phone = "99";
        join(businessVm.updateOwnedBusinessInfo(stored));
        await(businessVm.loadBusinessById(id), b -> b != null && "99".equals(b.phone));

        CustomerInfoViewModel customerVm = new CustomerInfoViewModel(app);
        int customerId = customer(customerVm, id);
        CustomerInfoListItem item = await(customerVm.getCustomerListItems()).get(0);
        assertEquals("Bolt", item.customerBusinessName);
        assertEquals("Acme", item.businessName);
        CustomerInfo c = await(customerVm.loadCustomer(customerId), v -> v != null);
        c.customerStatus = "Closed";
        join(customerVm.updateCustomerInfo(c));
        await(customerVm.loadCustomer(customerId), v -> v != null && "Closed".equals(v.customerStatus));
        run((s, cont) -> new CustomerInfoDeleteByIdContinuation(customerVm, customerId).invoke((kotlinx.coroutines.CoroutineScope) s, (kotlin.coroutines.Continuation) cont));
        assertTrue(await(customerVm.getCustomerListItems()).isEmpty());
        assertNull(await(customerVm.loadCustomer(customerId)));

        join(OwnedBusinessInfoDeleteByIdsKt.deleteByIds(businessVm, Collections.singletonList((long) id)));
        assertTrue(await(businessVm.loadBusinessSummaries()).isEmpty());
        assertNull(await(businessVm.loadBusinessById(id)));
    }

    @Test public void addressAndProductRoundTrips() {
        int businessId = business(new OwnedBusinessInfoModel(app));
        AddressViewModel addressVm = new AddressViewModel(app);
        AddressInfo a = new AddressInfo(businessId);
        a.addressType = "Communication"; a.validSince = DAY; a.validTill = DAY.plusSeconds(86400);
        a.street1 = "1 Main"; a.street2 = " "; a.street3 = " "; a.city = "Town"; a.state = "ST"; a.country = "India"; a.zipCode = "123";
        run((s, cont) -> AddressInfoInsertKt.insert(addressVm, a, (kotlin.coroutines.Continuation) cont));
        AddressInfo address = await(addressVm.loadBusinessAddresses(businessId), l -> l != null && !l.isEmpty()).get(0);
        assertEquals("Town", address.city);
        assertEquals(DAY, address.validSince);
        address.city = "City";
        run((s, cont) -> AddressInfoUpdateKt.update(addressVm, address, (kotlin.coroutines.Continuation) cont));
        await(addressVm.loadAddressById(address.addressInfoSeqNum), v -> v != null && "City".equals(v.city));
        run((s, cont) -> AddressInfoDeleteByIdsKt.deleteByIds(addressVm, Collections.singletonList((long) address.addressInfoSeqNum), (kotlin.coroutines.Continuation) cont));
        assertTrue(await(addressVm.loadBusinessAddresses(businessId)).isEmpty());

        ProductInfoViewModel productVm = new ProductInfoViewModel(app);
        MutableLiveData<Long> newId = new MutableLiveData<>();
        ProductInfo p = new ProductInfo();
        p.setProductName("Bolt"); p.setUnitPrice(2.5); p.setCurrency("USD"); p.setTax1Name("VAT"); p.setTax1Amount(0.5);
        run((s, cont) -> new ProductInfoInsert(newId, productVm, p).insert((kotlin.coroutines.Continuation) cont));
        int productId = await(newId).intValue();
        assertEquals("Bolt", await(productVm.getProductList(), l -> l != null && !l.isEmpty()).get(0).getProductName());
        ProductInfo product = await(productVm.getProductById(productId), v -> v != null);
        assertEquals(0.5, product.getTax1Amount(), 0.0);
        product.setUnitPrice(3.0);
        join(productVm.updateProductInfo(product));
        await(productVm.getProductById(productId), v -> v != null && v.getUnitPrice() == 3.0);
        join(productVm.deleteProductInfoById(productId));
        assertTrue(await(productVm.getProductList()).isEmpty());
    }

    private static InvoiceDetail detail(String name, double units, double amount) {
        return new InvoiceDetail("INV1", null, name, null, null, null, null, amount / units, units, "USD", amount, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    private static InvoicePaymentDetails payment(int seq, double amount, Instant at) {
        InvoicePaymentDetails p = new InvoicePaymentDetails("INV1", "ref", null, at, amount, "USD", "USD", amount, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        p.invoiceSeqNum = seq;
        return p;
    }

    @Test public void invoiceWithTwoLinesAndPaymentsGivesTotals() {
        int businessId = business(new OwnedBusinessInfoModel(app));
        int customerId = customer(new CustomerInfoViewModel(app), businessId);
        InvoiceModel invoiceVm = new InvoiceModel(app);
        Invoice invoice = new Invoice(customerId, businessId, "March", "INV1", DAY, "USD", DAY, DAY.plusSeconds(7 * 86400), "Bolts and nuts",
                "Invoice", "Once", " ", "USD", 100.0, 0.0, 0.0, 0.0, 100.0, "CREATED", 0.0, 100.0, null, null);
        int seq = ((Long) run((s, c) -> invoiceVm.getDao().insertInvoice(invoice, Arrays.asList(detail("Bolt", 4, 60), detail("Nut", 2, 40))))).intValue();

        List<InvoiceDetail> lines = await(new InvoiceDetailsViewModel(app).loadInvoiceDetails(seq), l -> l != null && l.size() == 2);
        assertEquals("Bolt", lines.get(0).itemName);
        assertEquals(seq, lines.get(1).invoiceSeqNum);
        assertEquals(seq, await(invoiceVm.getAllInvoices(), l -> l != null && !l.isEmpty()).get(0).invoiceSeqNum);
        assertEquals("INV1", await(invoiceVm.searchInvoices(null, "nuts", "", " ", null, null, false), l -> l != null && !l.isEmpty()).get(0).invoiceId);

        // Two payments, then one soft-deleted: the payment SQL sums only the live rows.
        InvoicePaymentViewModel paymentVm = new InvoicePaymentViewModel(app);
        join(paymentVm.insertInvoicePayment(payment(seq, 30, DAY.plusSeconds(86400))));
        join(paymentVm.insertInvoicePayment(payment(seq, 25, DAY.plusSeconds(2 * 86400))));
        Invoice stored = await(invoiceVm.getInvoiceById("INV1"), v -> v != null && v.totalPaymentReceived == 55.0);
        assertEquals(45.0, stored.outstandingPayment, 0.0);
        assertEquals(DAY.plusSeconds(2 * 86400), stored.lastPaymentDate);

        InvoicePaymentDao dao = (InvoicePaymentDao) paymentVm.repository.dao;
        InvoicePaymentDetails second = payment(seq, 25, DAY.plusSeconds(2 * 86400));
        second.paymentSeqNum = (int) run((s, cont) -> {
            try (Cursor c = dao.database.query("SELECT PYMT_SEQ_NUM FROM INVOICE_PAYMENT_DETAILS WHERE PYMT_RECEIVED_AMOUNT = 25", null)) {
                c.moveToFirst();
                return c.getInt(0);
            }
        });
        second.softDeleted = true;
        join(paymentVm.updateOrDeleteInvoicePayment(second));
        stored = await(invoiceVm.getInvoiceById("INV1"), v -> v != null && v.totalPaymentReceived == 30.0);
        assertEquals(70.0, stored.outstandingPayment, 0.0);
        assertEquals(DAY.plusSeconds(86400), stored.lastPaymentDate);

        stored.invoiceStatus = "PARTIALLY_PAID";
        join(invoiceVm.updateInvoice(stored));
        await(invoiceVm.getInvoiceById("INV1"), v -> v != null && "PARTIALLY_PAID".equals(v.invoiceStatus));
        join(invoiceVm.deleteInvoiceSeqById(seq));
        assertTrue(await(invoiceVm.getAllInvoices()).isEmpty());
        assertNull(await(invoiceVm.getInvoiceById("INV1")));
    }
}
