package app.customfields.model

/** The account's custom booking fields (their configuration), as InMemoryCustomFieldsStore keeps them. */
typealias CustomFields = fields.CustomFieldsConfig
