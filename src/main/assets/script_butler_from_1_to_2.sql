-- Concierge database, version 1 to 2: the feedback's answer of whether the problem was solved, and the evaluation's reason.
ALTER TABLE tb_feedback ADD COLUMN problem_solved INTEGER;
ALTER TABLE tb_feedback ADD COLUMN evaluation_reason TEXT;
