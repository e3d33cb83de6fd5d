package app.invoice.dao;

import g.v.b;
import g.v.c;
import g.v.h_2;
import g.x.a.f.f_2;

/**
 * Builds the insert and update statements for ADDRESS_INFO. Both adapters bind AddressInfo fields
 * by position, so each bind index must match its column's place in the SQL text.
 */
public final class AddressInfoDaoImpl implements EmptyMarker {
   /**
    * Stores the two date fields as epoch seconds. The list and single-row queries read dates back
    * through this same instance.
    */
   public final InstantConverter dateConverter=new InstantConverter();
   public final h_2 database;
  
   public final c<AddressInfo> insertionAdapter;
    public final b<AddressInfo> updateAdapter;
    
    public AddressInfoDaoImpl(final h_2 database) {
        this.database = database;
        this.insertionAdapter = new c<AddressInfo>(database) {
            @Override
            public String b() {
                // INSERT OR IGNORE skips, without an error, a row that breaks a key or unique
                // constraint. nullif(?, 0) writes NULL into ADDRESS_INFO_SEQ_NUM when the sequence
                // number is 0, so 0 never reaches that column on insert.
                return "INSERT OR IGNORE INTO `ADDRESS_INFO` (`BUSINESS_ID`,`ADDRESS_INFO_SEQ_NUM`,`CUSTOMER_ID`,`ADDRESS_TYPE`,`VALID_SINCE`,`VALID_TILL`,`STREET1`,`STREET2`,`STREET3`,`CITY`,`STATE`,`TOWN`,`COUNTRY`,`ZIPCODE`,`LOCATION_REFERENCE`,`IS_SOFT_DELETED`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            
            @Override
            public void d(f_2 statement, AddressInfo value) {
                // Boxed fields are checked first, because unboxing a null into bindLong would
                // throw NullPointerException. Bind indices start at 1.
                if(value.businessId == null) statement.e.bindNull(1);
                else statement.e.bindLong(1, value.businessId);
                statement.e.bindLong(2, value.sequenceNumber);
                if(value.customerId == null) statement.e.bindNull(3);
                else statement.e.bindLong(3, value.customerId);
                // Fields and columns differ in name: name goes to ADDRESS_TYPE, invoiceId to
                // STREET1, businessName to STREET2, and so on down to status at
                // LOCATION_REFERENCE.
                if(value.name == null) statement.e.bindNull(4);
                else statement.e.bindString(4, value.name);
                // A null date, or one the converter turns into null, is stored as NULL.
                final Long tmp = dateConverter.toEpochSeconds(value.createdDate);
                if(tmp == null) statement.e.bindNull(5);
                else statement.e.bindLong(5, tmp);
                final Long tmp_1 = dateConverter.toEpochSeconds(value.dueDate);
                if(tmp_1 == null) statement.e.bindNull(6);
                else statement.e.bindLong(6, tmp_1);
                if(value.invoiceId== null) statement.e.bindNull(7);
                else statement.e.bindString(7, value.invoiceId);
                if(value.businessName == null) statement.e.bindNull(8);
                else statement.e.bindString(8, value.businessName);
                if(value.firstName== null) statement.e.bindNull(9);
                else statement.e.bindString(9, value.firstName);
                if(value.keyPersonalName == null) statement.e.bindNull(10);
                else statement.e.bindString(10, value.keyPersonalName);
                if(value.country == null) statement.e.bindNull(11);
                else statement.e.bindString(11, value.country);
                if(value.zipCode== null) statement.e.bindNull(12);
                else statement.e.bindString(12, value.zipCode);
                if(value.logo== null) statement.e.bindNull(13);
                else statement.e.bindString(13, value.logo);
                if(value.description == null) statement.e.bindNull(14);
                else statement.e.bindString(14, value.description);

                if(value.status == null) statement.e.bindNull(15);
                else statement.e.bindString(15, value.status);


                // selected goes into IS_SOFT_DELETED as 1 or 0. The readers treat any nonzero
                // value as true.
                final int tmp_3 = value.selected ? 1 : 0;
                statement.e.bindLong(16, tmp_3);

            }
        };
        this.updateAdapter = new b<AddressInfo>(database) {
            @Override
            public String b() {
                // UPDATE OR ABORT stops this statement on a constraint failure. The row is found
                // by ADDRESS_INFO_SEQ_NUM, and that column is also set to the same value. There is
                // no nullif here, so a sequence number of 0 is written and matched as 0.
                return "UPDATE OR ABORT `ADDRESS_INFO` SET `BUSINESS_ID` = ?,`ADDRESS_INFO_SEQ_NUM` = ?,`CUSTOMER_ID` = ?,`ADDRESS_TYPE` = ?,`VALID_SINCE` = ?,`VALID_TILL` = ?,`STREET1` = ?,`STREET2` = ?,`STREET3` = ?,`CITY` = ?,`STATE` = ?,`TOWN` = ?,`COUNTRY` = ?,`ZIPCODE` = ?,`LOCATION_REFERENCE` = ?,`IS_SOFT_DELETED` = ? WHERE `ADDRESS_INFO_SEQ_NUM` = ?";
            }
            @Override
            public void d(f_2 statement, AddressInfo value) {
                if(value.businessId == (null)) statement.e.bindNull(1);
                else statement.e.bindLong(1, value.businessId);
                statement.e.bindLong(2, value.sequenceNumber);
                if(value.customerId == (null)) statement.e.bindNull(3);
                else statement.e.bindLong(3, value.customerId);
                if(value.name== null) statement.e.bindNull(4);
                else statement.e.bindString(4, value.name);
                final Long tmp = dateConverter.toEpochSeconds(value.createdDate);
                if(tmp== null) statement.e.bindNull(5);
                else statement.e.bindLong(5, tmp);
                final Long tmp_1 = dateConverter.toEpochSeconds(value.dueDate);
                if(tmp_1== null) statement.e.bindNull(6);
                else statement.e.bindLong(6, tmp_1);
                if(value.invoiceId == (null)) statement.e.bindNull(7);
                else statement.e.bindString(7, value.invoiceId);
                if(value.businessName == (null)) statement.e.bindNull(8);
                else statement.e.bindString(8, value.businessName);
                if(value.firstName== null) statement.e.bindNull(9);
                else statement.e.bindString(9, value.firstName);
                if(value.keyPersonalName== null) statement.e.bindNull(10);
                else statement.e.bindString(10, value.keyPersonalName);
                if(value.country== null) statement.e.bindNull(11);
                else statement.e.bindString(11, value.country);
                if(value.zipCode== null) statement.e.bindNull(12);
                else statement.e.bindString(12, value.zipCode);
                if(value.logo== null) statement.e.bindNull(13);
                else statement.e.bindString(13, value.logo);
                if(value.description == null) statement.e.bindNull(14);
                else statement.e.bindString(14, value.description);

                if(value.status == null) statement.e.bindNull(15);
                else statement.e.bindString(15, value.status);


                // The value at 16 is the last SET placeholder, and the WHERE key follows at 17.
                final int tmp_3 = value.selected ? 1 : 0;
                statement.e.bindLong(16, tmp_3);
                 // WHERE clause key
                 statement.e.bindLong(17, value.sequenceNumber);
                 
            }
        };
    }

    
}
