/*
 * Keeps string settings in one record store, one slot per fixed record id, and opens the store
 * lazily on first use. writeRecord pads the store with marker records so the target id exists
 * before setting it. readRecord maps ids past the end, empty records and marker records to "".
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

final class RecordStorage {
   private RecordStore store = null;
   private String emptyMarker = "¢";
   private String storeName = "lua";
   /**
    * Fixed record ids, one per setting, counted from 1 as record store ids are.
    */
   int recLanguage = 1;
   int recLatitudeDegrees = 2;
   int recLatitudeMinutes = 3;
   int recLatitudeHemisphere = 4;
   int recLongitudeDegrees = 5;
   int recLongitudeMinutes = 6;
   int recLongitudeHemisphere = 7;
   int recTimeZone = 8;

   public RecordStorage() {
   }

   public final void writeRecord(String data, int recordId) {
      this.openStore();

      try {
         // With 2 records and recordId 5, three marker records are added so the count reaches 5
         // before setRecord writes slot 5; this expects new records to take the next ids in order.
         if(recordId > this.store.getNumRecords()) {
            // Pad the store with placeholder records up to the requested id
            int missing = recordId - this.store.getNumRecords();
            byte[] placeholder = this.emptyMarker.getBytes();

            try {
               for(int index = 0; index < missing; ++index) {
                  this.store.addRecord(placeholder, 0, placeholder.length);
               }
            } catch (Exception e) {
               ;
            }
         }

         try {
            byte[] bytes = data.getBytes();
            this.store.setRecord(recordId, bytes, 0, bytes.length);
         } catch (Exception e) {
            ;
         }
      } catch (Exception e) {
         ;
      }

   }

   public final String readRecord(int recordId) {
      this.openStore();
      String result;

      try {
         if(recordId > this.store.getNumRecords()) {
            result = "";
         } else {
            byte[] record = this.store.getRecord(recordId);
            // An empty record reads back as null.
            result = record == null ? "" : new String(record);
         }
      } catch (RecordStoreException e) {
         e.printStackTrace();
         result = "";
      }

      // A record equal to the marker is a padding slot, so it reads as "".
      if((result + "+").compareTo(this.emptyMarker + "+") == 0) {
         return "";
      }

      return result;
   }

   private void openStore() {
      // If opening fails, store stays null and the next call tries again.
      if(this.store == null) {
         try {
            this.store = RecordStore.openRecordStore(this.storeName, true);
         } catch (Exception e) {
            ;
         }
      }

   }
}
