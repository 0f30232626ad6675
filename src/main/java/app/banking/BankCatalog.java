/*
 * Holds two lists built once in the static initializer: 25 six-digit code strings and 25 bank
 * names. The names list matches CardBankCatalog.bankNames entry for entry and in the same order.
 * Because both lists here hold 25 entries, an index into one is always in range for the other.
 */
package app.banking;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BankCatalog {
    public static final BankCatalogCompanion companion;
    public static final List codes;
    public static final List names;

    static {
        List listOf;
        List listOf2;
        companion = new BankCatalogCompanion();
        // If codes and names are read through a shared index, any edit to one list must be
        // mirrored at the same position in the other.
        listOf = CollectionsKt.listOf(new String[]{"603799", "589210", "627961", "603770", "628023", "627760", "502908", "627412", "622106", "502229", "627488", "621986", "639346", "639607", "502806", "502938", "603769", "610433", "627353", "589463", "627381", "639370", "639599", "504172", "636214"});
        codes = listOf;
        listOf2 = CollectionsKt.listOf(new String[]{"melli", "sepah", "sanatmadan", "keshavarsi", "maskan", "postbank", "tosehe", "eghtesad", "parsian", "pasargad", "karafarin", "saman", "sina", "sarmaye", "shahr", "day", "saderat", "mellat", "tejarat", "refah", "ansar", "mehreqtesad", "ghavamin", "resalat", "ayandeh"});
        names = listOf2;
    }

    /**
     * The companion object's class; it has no members. Written here because the source came
     * without it.
     */
    public static final class BankCatalogCompanion {
        private BankCatalogCompanion() {
        }
    }
}
