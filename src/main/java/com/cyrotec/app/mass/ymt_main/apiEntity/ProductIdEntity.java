/*
 * Identifies a product and breed pair. The names are carried along but ignored by equals and
 * hashCode, so two entries with the same ids are equal even when their names differ.
 */
package com.cyrotec.app.mass.ymt_main.apiEntity;

public class ProductIdEntity {
    public long product_id;
    public long breed_id;
    public String product_name;
    public String breed_name;

    public ProductIdEntity() {
        super();
    }

    public ProductIdEntity(long product_id, long breed_id, String product_name, String breed_name) {
        this.product_id = product_id;
        this.breed_id = breed_id;
        this.product_name = product_name;
        this.breed_name = breed_name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductIdEntity that = (ProductIdEntity) o;

        if (product_id != that.product_id) return false;
        return breed_id == that.breed_id;

    }

    @Override
    public int hashCode() {
        // Folds each long into an int the same way Long.hashCode does, then combines them, so ids
        // 1 and 2 give 31 * 1 + 2 = 33.
        int result = (int) (product_id ^ (product_id >>> 32));
        result = 31 * result + (int) (breed_id ^ (breed_id >>> 32));
        return result;
    }
}
