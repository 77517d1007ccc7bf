// Stands in for the app's REST backend: the tip amounts offered to pick from (GET v1/tips/options),
// by base (percentage or currency), as the tips screen lists them.
package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;

/** The preset tips, the same for every passenger. */
final class Tips {
    private static final double[] PERCENTAGES = {5, 10, 15, 20};
    private static final double[] CURRENCY = {1, 2, 5, 10};

    /** GET v1/tips/options?base=percentage|currency: the presets of that base, as MonetaryAmounts. */
    Reply options(Call c) {
        String base = c.q("base");
        if (!"percentage".equals(base) && !"currency".equals(base)) throw ApiError.bad("base must be currency or percentage");
        ArrayNode list = Json.arr();
        for (double amount : base.equals("percentage") ? PERCENTAGES : CURRENCY) {
            list.addObject().put("amount", amount).put("base", base);
        }
        return Reply.json(list);
    }
}
