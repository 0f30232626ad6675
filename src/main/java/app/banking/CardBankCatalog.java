package app.banking;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CardBankCatalog {
    public static final CardCatalogCompanion companion;
    public static final List bankNames;
    public static final List prefixes;

    static {
        List listOf;
        List listOf2;
        companion = new CardCatalogCompanion();
        // Prefixes are the three-digit bank codes of an IBAN and pair by index with bankNames. An edit must
        // keep both lists at 25 entries in step.
        listOf = CollectionsKt.listOf(new String[]{"017", "015", "011", "016", "014", "021", "051", "055", "054", "057", "053", "056", "059", "058", "061", "066", "019", "012", "018", "013", "063", "079", "052", "070", "062"});
        prefixes = listOf;
        listOf2 = CollectionsKt.listOf(new String[]{"melli", "sepah", "sanatmadan", "keshavarsi", "maskan", "postbank", "tosehe", "eghtesad", "parsian", "pasargad", "karafarin", "saman", "sina", "sarmaye", "shahr", "day", "saderat", "mellat", "tejarat", "refah", "ansar", "mehreqtesad", "ghavamin", "resalat", "ayandeh"});
        bankNames = listOf2;
    }

    /**
     * The companion object's class; it has no members. Written here because the source came
     * without it.
     */
    public static final class CardCatalogCompanion {
        private CardCatalogCompanion() {
        }
    }
}
