/*
 * Exports one person's scores to a comma-separated file named after the person in
 * Biorythm.filePath, and imports such a file back, updating rows whose score id exists and
 * inserting the rest. Export writes a header built from the caller's labels, and import skips
 * exactly one line. Each data row holds the score id, the name, the formatted date, three values,
 * two integers and a remark, in that column order.
 */
package org.me.Biorythm;

import android.content.Context;
import android.database.Cursor;

import com.opencsv.CSVReader;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CSV {

    private String CSVfile;
    /**
     * Row count of the last export, -1 before any export.
     */
    int teller = -1;
    
    /**
     * The header array is reused as the row buffer; writeNext runs before the first overwrite, so
     * the header goes out intact. Returns the number of score rows found for the name.
     */
    public int exportCSV (String pName, DBAdapter db, String ScoreDate, String Str, String Emo, String Int, String Mis, String Remark, String ScoreStr, String ScoreEm) throws IOException {
        CSVfile = pName+".txt";
        File file = new File(Biorythm.filePath, CSVfile);
        String[] allElements = new String[]{
                    "ID",
                    ScoreDate,
                    Str,
                    Emo,
                    Int,
                    Mis,
                    Remark,
                    ScoreStr,
                    ScoreEm,
                };
        // Double-quote quoting, backslash escape and CRLF line ends; importCSV reads with the same
        // separator and quote.
        CSVWriter writer = new CSVWriter(new FileWriter(file), ',', '\"', '\\', "\r\n");
        // feed in your array (or convert your data to an array)
        writer.writeNext(allElements);
        
        db.open();
        Cursor c = db.getAllScoresForNameA(pName);
        teller = c.getCount();
        if (c.moveToFirst()) {
            do {
                allElements[0]=String.valueOf(c.getLong(2));
                allElements[1]=pName;
                // Formatted with DateFormat.getDateInstance(), the text importCSV later hands to
                // strDate2dtDate.
                allElements[2]=DateFormat.getDateInstance().format(c.getLong(3));  // datum
                allElements[3]=c.getString(5);
                allElements[4]=c.getString(6);
                allElements[5]=c.getString(7);
                // Cursor columns 0 and 1 go to file columns 6 and 7, column 4 to the remark column
                // 8.
                allElements[6]=String.valueOf(c.getInt(0));  // Strength en Emotion
                allElements[7]=String.valueOf(c.getInt(1));
                allElements[8]=c.getString(4);
                writer.writeNext(allElements);
            } while (c.moveToNext());
        }
        db.close();
        c.close();
        
        writer.close();
        return teller;
    }
    
    /**
     * Opens and closes the database around one bulk delete and returns the count deleteAllScores
     * reports.
     */
    public int deleteScores (DBAdapter db, String pName) {
        int aantal =0;
        db.open();
        aantal = db.deleteAllScores(pName);
        db.close();
        return aantal;
    }
    
    /**
     * Returns the number of data rows read, or -1 after closing cursor, database and reader when a
     * date can't be parsed; rows handled before that stay written. The name column in the file is
     * ignored in favour of pName, and a malformed number throws NumberFormatException.
     */
    public int importCSV (String pName, DBAdapter db, Context context) throws FileNotFoundException, IOException {
        int aantal =0;
        Date dDatum;
        CSVfile = pName+".txt";
        File file = new File(Biorythm.filePath, CSVfile);
        CSVReader reader = new CSVReader(new FileReader(file), ',', '\"', 1);//start reading on line 1
        String[] nextLine;
        Cursor c=null;
        db.open();
        while ((nextLine = reader.readNext()) != null) {
                aantal++;
                Long lngScoreID = Long.parseLong(nextLine[0]);
                
                try {
                    dDatum = db.strDate2dtDate(nextLine[2], context);
                } catch (ParseException ex) {
                    Logger.getLogger(CSV.class.getName()).log(Level.SEVERE, null, ex);
                    if (c != null) {c.close(); }
                    db.close();
                    reader.close();
                    return -1;
                }
                Long lngDate = dDatum.getTime();
                // Each row's lookup cursor is closed before the next query replaces it; the last
                // one is closed after the loop.
                if (c != null) {c.close(); }
                c = db.scoreIDExist(lngScoreID);
                // An existing score id is updated in place; insertScore receives no id, so a new
                // row does not keep the file's id.
                if (c.getCount() > 0) {
                    // update
                    db.updateScore(lngScoreID, pName, lngDate,
                            Double.parseDouble(nextLine[3]),
                            Double.parseDouble(nextLine[4]),
                            Double.parseDouble(nextLine[5]),
                            Integer.parseInt(nextLine[6]),
                            Integer.parseInt(nextLine[7]),
                            nextLine[8]);
                } else {
                    // insert
                    db.insertScore(pName, lngDate,
                            Double.parseDouble(nextLine[3]),
                            Double.parseDouble(nextLine[4]),
                            Double.parseDouble(nextLine[5]),
                            Integer.parseInt(nextLine[6]),
                            Integer.parseInt(nextLine[7]),
                            nextLine[8]);
                }
        }
        if (c != null) {c.close(); }
        db.close();
        reader.close();
        return aantal;
    }

}
